/*
 * Shows first-level shop categories as tiles of a name and a main picture. It registers item_type
 * as a child-click target, so the host receives taps through the adapter's child-click listener.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

/**
 * description：分类
 */

public class ShopMallClassifyFirstTypeAdapter extends BaseMultiItemQuickAdapter<ShopClassifyResponseBean.ShopClassify, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallClassifyFirstTypeAdapter(Context context, @Nullable List<ShopClassifyResponseBean.ShopClassify> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pop_first_type_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, ShopClassifyResponseBean.ShopClassify item) {
        //设置子控件点击事件
        helper.addOnClickListener(R.id.item_type);
        helper.setText(R.id.tv_type, item.getCategoryName());
        // An empty main picture sets bg_e9e9e9_c2 directly instead of starting a Glide load. A
        // non-empty one loads centered, with the same drawable passed for both GlideOptionCenter
        // arguments.
        if (!TextUtils.isEmpty(item.getMainPic())) {
            Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionCenter(R.drawable.bg_e9e9e9_c2, R.drawable.bg_e9e9e9_c2)).into((ImageView) helper.getView(R.id.iv_type));
        } else {
            helper.setImageResource(R.id.iv_type, R.drawable.bg_e9e9e9_c2);
        }
    }

}
