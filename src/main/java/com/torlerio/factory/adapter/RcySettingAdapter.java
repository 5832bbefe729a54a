/*
 * Binds setting rows of two view types in a multi-item list: type 1 uses the password-modify row
 * layout, and type 2 uses the common row layout. Icon visibility is decided from the bean's layout
 * type, while the name text is decided from the holder's view type.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

/**
 * 设置类adapter
 */
public class RcySettingAdapter extends BaseMultiItemQuickAdapter<CommonBean, BaseViewHolder> {

    public RcySettingAdapter(@Nullable List<CommonBean> data) {
        super(data);
        // Keys 1 and 2 are the values convert later compares against getItemViewType; no layout is
        // registered here for any other type.
        addItemType(1, R.layout.rcy_common_item_modify_pwd);
        addItemType(2, R.layout.rcy_common_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonBean item) {
        ImageView icon = helper.getView(R.id.icon);
        // The icon is shown for every layout type except 1, where it is hidden; this test uses
        // item.getLayoutType(), which is separate from the holder view type checked below.
        if (item.getLayoutType() != 1) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.getResourse());
        } else {
            icon.setVisibility(View.GONE);
        }
        // Type 1 prefixes the name with an account label, type 2 shows the bare name, and any
        // other type leaves the text as inflated.
        if(helper.getItemViewType()==1){
            helper.setText(R.id.name,"当前账号:"+item.getName());
        }else if(helper.getItemViewType()==2) {
            helper.setText(R.id.name, item.getName());
        }
    }

}
