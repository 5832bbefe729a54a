/*
 * Shows first-level categories as tiles with corner-rounded pictures and a selected state, where
 * each bean's isSelected flag switches the tile's border and name color. Taps on item_type reach
 * the host through the adapter's child-click listener. The host must update isSelected and refresh
 * the rows for the highlight to move.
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

public class ShopMallClassifyFirstTypeHeAdapter extends BaseMultiItemQuickAdapter<ShopClassifyResponseBean.ShopClassify, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallClassifyFirstTypeHeAdapter(Context context, @Nullable List<ShopClassifyResponseBean.ShopClassify> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pop_first_type_he_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, ShopClassifyResponseBean.ShopClassify item) {
        //设置子控件点击事件
        helper.addOnClickListener(R.id.item_type);
        helper.setText(R.id.tv_type, item.getCategoryName());
        // Pictures load through GlideOptionCorner with bg_e9e9e9_c2 for both drawable arguments
        // and 2 as the corner argument.
        if (!TextUtils.isEmpty(item.getMainPic())) {
            Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionCorner(R.drawable.bg_e9e9e9_c2, R.drawable.bg_e9e9e9_c2, 2)).into((ImageView) helper.getView(R.id.iv_type));
        } else {
            Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionCorner(R.drawable.bg_e9e9e9_c2, R.drawable.bg_e9e9e9_c2, 2)).into((ImageView) helper.getView(R.id.iv_type));
        }
        // Selected tiles get the bg_border background and color0153E1 text; others get
        // bg_border_default and color333333. Setting both views in each branch resets recycled
        // rows.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.iv_type_constraint, R.drawable.bg_border);
            helper.setTextColor(R.id.tv_type, context.getResources().getColor(R.color.color0153E1));
        } else {
            helper.setBackgroundRes(R.id.iv_type_constraint, R.drawable.bg_border_default);
            helper.setTextColor(R.id.tv_type, context.getResources().getColor(R.color.color333333));
        }
    }

}
