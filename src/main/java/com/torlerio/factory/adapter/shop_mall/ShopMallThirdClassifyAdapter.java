/*
 * Lists shop classify entries, one layout per row, showing each category name. The item's
 * isSelected flag picks the look: the selected entry gets one text color and the icon_select
 * background, the others another color and the icon_order_right_gray background.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;

import java.util.List;

public class ShopMallThirdClassifyAdapter extends BaseMultiItemQuickAdapter<ShopClassifyResponseBean.ShopClassify, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;//第一item布局
    private Context context;

    public ShopMallThirdClassifyAdapter(Context context, @Nullable List<ShopClassifyResponseBean.ShopClassify> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pop_brand_type_list);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopClassifyResponseBean.ShopClassify item) {

        helper.setText(R.id.tv_brand_type, item.getCategoryName());
        // Both branches set the text color and the icon, so a recycled row never keeps the
        // previous item's selected look.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_brand_type, context.getResources().getColor(R.color.color0153E1));
            helper.setBackgroundRes(R.id.iv_brand_select, R.mipmap.icon_select);
        } else {
            helper.setTextColor(R.id.tv_brand_type, context.getResources().getColor(R.color.color333333));
            helper.setBackgroundRes(R.id.iv_brand_select, R.mipmap.icon_order_right_gray);
        }
    }
}
