/*
 * Binds each member price entry of a goods detail response into a RecyclerView row. The multi-item
 * adapter lets each item's own view type pick one of two registered layouts. Both branches of
 * convert fill the same views: member price, old price, the unit suffix after each, and the
 * description in white. The two types therefore differ only in layout.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;

import java.util.List;

public class ProductDetilMerberPriceAdapter extends BaseMultiItemQuickAdapter<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsMemberPriceListBean,BaseViewHolder> {

    /**
     * Held only to resolve colour resources while binding.
     */
    private Context context;

    /**
     * View type keys: 0 maps to item_rcv_product_price and 1 to item_rcv_product_priceforone.
     */
    public static final int TYPE_MSG_PRICE1 = 0;
    public static final int TYPE_MSG_PRICE2 = 1;

    public ProductDetilMerberPriceAdapter(Context context, @Nullable List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsMemberPriceListBean> data) {
        super(data);
        addItemType(TYPE_MSG_PRICE1, R.layout.item_rcv_product_price);
        addItemType(TYPE_MSG_PRICE2, R.layout.item_rcv_product_priceforone);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsMemberPriceListBean item) {


        switch (helper.getItemViewType()) {
            case TYPE_MSG_PRICE1:
                // Concatenating with an empty string makes the argument a String, so the text
                // overload of setText is chosen rather than one taking a resource id.
                helper.setText(R.id.tv_vip_price,""+item.getMemberPrice());
                // The unit is shown as a suffix, so a unit of kg reads "/kg".
                helper.setText(R.id.tv_vip_unit, "/" + item.getUnit());

                helper.setText(R.id.tv_market_price,""+item.getOldPrice());
                helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
                helper.setText(R.id.tv_product_describe, item.getDes());
                helper.setTextColor(R.id.tv_product_describe, context.getResources().getColor(R.color.withe));
                break;

            // Any type other than 0 lands here; keep it in step with the branch above, since both
            // fill the same ids.
            default:
                helper.setText(R.id.tv_vip_price,""+item.getMemberPrice());
                helper.setText(R.id.tv_market_price,""+item.getOldPrice());
                helper.setText(R.id.tv_vip_unit, "/" + item.getUnit());
                helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
                helper.setText(R.id.tv_product_describe, item.getDes());
                helper.setTextColor(R.id.tv_product_describe, context.getResources().getColor(R.color.withe));
                break;
        }
    }


}
