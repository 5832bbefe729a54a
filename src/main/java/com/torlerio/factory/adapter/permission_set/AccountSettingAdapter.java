/*
 * Lists account setting rows from CommonBean items. Type 1 is mapped to the current-account layout
 * and type 2 to the common row layout.
 */
package com.torlerio.factory.adapter.permission_set;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class AccountSettingAdapter extends BaseMultiItemQuickAdapter<CommonBean, BaseViewHolder> {

    private Context context;

    public AccountSettingAdapter(Context context, @Nullable List<CommonBean> data) {
        super(data);

        addItemType(1, R.layout.rcy_common_item_modify_pwd);
        addItemType(2, R.layout.rcy_common_item);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonBean item) {

        ImageView iv = helper.getView(R.id.icon);
        // Icon visibility follows the bean's own getLayoutType, while the text below follows the
        // view type. Layout type 1 hides the icon, and any other value shows the bean's image
        // resource.
        if (item.getLayoutType() != 1) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(item.getResourse());
        } else {
            iv.setVisibility(View.GONE);
        }

        if (helper.getItemViewType() == 1) {

            // The account row puts a label before the name, so the name "abc" shows as "当前账号:abc".
            helper.setText(R.id.name, "当前账号:" + item.getName() );

        } else if (helper.getItemViewType() == 2) {

            helper.setText(R.id.name, item.getName());

            helper.setTextColor(R.id.name, context.getResources().getColor(R.color.color333333));

        }

    }

}
