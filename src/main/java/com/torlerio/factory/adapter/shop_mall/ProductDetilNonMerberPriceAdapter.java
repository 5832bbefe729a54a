/*
 * Binds the non-member price entries of a goods detail response into the same two price layouts
 * the member adapter uses, chosen by each item's view type. Instead of showing two prices, it
 * restyles the layout: the price, its label and its unit turn red, and the market price block is
 * hidden. The description is drawn in dark grey rather than white. Only the branch for type 0 also
 * hides the vip icon; the default branch leaves it as the layout defines it.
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

public class ProductDetilNonMerberPriceAdapter extends BaseMultiItemQuickAdapter<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsNonMemberPriceListBean,BaseViewHolder> {

    /**
     * Used only to look up colour resources during binding.
     */
    private Context context;

    public static final int TYPE_MSG_PRICE1 = 0;
    public static final int TYPE_MSG_PRICE2 = 1;

    public ProductDetilNonMerberPriceAdapter(Context context, @Nullable List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsNonMemberPriceListBean> data) {
        super(data);
        addItemType(TYPE_MSG_PRICE1, R.layout.item_rcv_product_price);
        addItemType(TYPE_MSG_PRICE2, R.layout.item_rcv_product_priceforone);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsNonMemberPriceListBean item) {

        switch (helper.getItemViewType()) {
            case TYPE_MSG_PRICE1:
                // The value comes from getMemberPrice even here and goes into the tv_vip_price
                // view; the empty-string prefix makes it text rather than a resource id.
                helper.setText(R.id.tv_vip_price,""+item.getMemberPrice());
                helper.setTextColor(R.id.tv_vip_memeber_label, context.getResources().getColor(R.color.colorE03636));
                helper.setTextColor(R.id.tv_vip_price, context.getResources().getColor(R.color.colorE03636));
                helper.setTextColor(R.id.tv_vip_unit, context.getResources().getColor(R.color.colorE03636));
                helper.setText(R.id.tv_vip_unit, "/" + item.getUnit());
                helper.setGone(R.id.iv_vip,false);
                // Hides the whole market price block so only one price appears per row.
                helper.setGone(R.id.rl_market_price,false);

                helper.setText(R.id.tv_product_describe, item.getDes());
                helper.setTextColor(R.id.tv_product_describe, context.getResources().getColor(R.color.color333333));
                break;
            default:
                helper.setText(R.id.tv_vip_price,""+item.getMemberPrice());
                // Same result as the type 0 branch, except that iv_vip is not touched.
                helper.setGone(R.id.rl_market_price,false);
                helper.setTextColor(R.id.tv_vip_memeber_label, context.getResources().getColor(R.color.colorE03636));
                helper.setTextColor(R.id.tv_vip_price, context.getResources().getColor(R.color.colorE03636));
                helper.setTextColor(R.id.tv_vip_unit, context.getResources().getColor(R.color.colorE03636));
                helper.setText(R.id.tv_vip_unit, "/" + item.getUnit());
                helper.setText(R.id.tv_product_describe, item.getDes());
                helper.setTextColor(R.id.tv_product_describe, context.getResources().getColor(R.color.color333333));
                break;
        }
    }


}
