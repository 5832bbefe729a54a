/*
 * Binds an order's details into one card layout. For each bean of view type 0, it fills the
 * supplier, item count, totals, freight and payment method from the bean's order-detail info. It
 * also nests a vertical list of the bean's goods, built by ShopMallOrderProductListAdapter.
 * Tapping a nested goods row opens ProductDetailActivity with that goods id. The delivery,
 * buy-again and confirm-receive buttons are hidden here but still registered as child-click
 * targets.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.ui.shop_mall.ProductDetailActivity;
import com.torlerio.factory.utils.NumberUtil;

import java.util.List;

public class ShopMallOrderDetailAdapter extends BaseMultiItemQuickAdapter<ShopMallOrderDetailResponseBean, BaseViewHolder> {
    /**
     * Only TYPE_ITEM_ONE is given a layout in the constructor, and convert binds nothing for any
     * other view type.
     */
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;
    public static final int TYPE_ITEM_FOOTER = 2;
    public static final int TYPE_ITEM_TIME_INFO = 3;

    /**
     * Kept from the constructor and used to build layout managers, nested adapters, resource
     * colors and activity intents.
     */
    private Context context;


    /**
     * The layout is mapped after super(data), because addItemType registers it on the adapter
     * instance the superclass has just set up.
     */
    public ShopMallOrderDetailAdapter(Context context, @Nullable List<ShopMallOrderDetailResponseBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_fragment_shop_mall_order_list);
        this.context =context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ShopMallOrderDetailResponseBean data) {
        if (helper.getItemViewType() == 0) {
            // All of the card's text fields read from this nested info object, while the goods
            // rows come from the outer bean's goods list.
            final ShopMallOrderDetailResponseBean.ShopMallOrderDetail orderDetailInfo = data.getOrderDetailInfo();
            RecyclerView rcvSubList = helper.getView(R.id.rcv_sub_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // A new layout manager and nested adapter are built on every bind, because the holder
            // may be recycled from another bean and its nested list must show this bean's goods.
            ShopMallOrderProductListAdapter shopMallOrderProductListAdapter = new ShopMallOrderProductListAdapter(context,data.getGoodsInfoList());
            rcvSubList.setLayoutManager(linearLayoutManager);
            rcvSubList.setAdapter(shopMallOrderProductListAdapter);
            shopMallOrderProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The position indexes data.getGoodsInfoList(), the same list handed to the
                    // nested adapter above, so the looked-up goods matches the tapped row.
                    // Concatenating with an empty string turns the id into the string the bundle
                    // stores.
                    bundle.putString(IntentKeyConstant.KEY_COMMON_ID,data.getGoodsInfoList().get(position).getGoodsId()+"");
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // The prefixed supplier label set a few steps below replaces this text, so the
            // prefixed form is what shows.
            helper.setText(R.id.tv_supply_name, orderDetailInfo.getSupplierSalerName());
            // setGone(id, false) makes a view GONE and setGone(id, true) makes it visible, so the
            // status text and all three action buttons are hidden on every bind.
            helper.setGone(R.id.tv_statu_time,false);
            helper.setGone(R.id.tv_check_delivery,false);
            helper.setGone(R.id.tv_confrim_receive,false);
            helper.setGone(R.id.tv_buy_again,false);
            helper.setTextColor(R.id.tv_statu_time ,context.getResources().getColor(R.color.colorf44a4a));
            helper.setText(R.id.tv_supply_name,"供货商："+orderDetailInfo.getSupplierSalerName());
            helper.setText(R.id.tv_total_product_num,"共"+orderDetailInfo.getTotalGoodsNum()+"件商品，合计：");
            helper.setText(R.id.tv_total_money,"¥"+NumberUtil.subZeroAndDot(orderDetailInfo.getTotalAmount()+""));
            helper.setText(R.id.tv_real_pay,"¥"+NumberUtil.subZeroAndDot(orderDetailInfo.getPayAmount()+""));
            // The balance-discount row is hidden first so that only payType 1 shows it again;
            // otherwise a recycled holder would keep it from an earlier bean.
            helper.setGone(R.id.rl_left_money_discount,false);
            helper.setText(R.id.tv_freight_pay,"¥"+ NumberUtil.subZeroAndDot(orderDetailInfo.getFarePrice()+""));
            int payType = orderDetailInfo.getPayType();
            // Each known payType picks a fixed label, and any other value leaves tv_pay_type with
            // whatever text the view last had. Example: payType 1 shows the discount row filled
            // from getOrderPayFavourAmount, while payType 3 only sets its label and keeps that row
            // hidden.
            switch (payType) {
                case 1:
                    helper.setGone(R.id.rl_left_money_discount,true);
                    helper.setText(R.id.tv_left_money,"¥"+NumberUtil.subZeroAndDot(orderDetailInfo.getOrderPayFavourAmount()+""));
                    helper.setText(R.id.tv_pay_type, "余额");
                    break;
                case 2:
                    helper.setText(R.id.tv_pay_type, "支付宝");
                    break;
                case 3:
                    helper.setText(R.id.tv_pay_type, "微信");
                    break;
                case 4:
                    helper.setText(R.id.tv_pay_type, "对公转账");
                    break;
            }

            // Clicks on these ids are reported to the adapter's item-child click listener, so
            // whoever sets that listener decides what the buttons do once they are visible.
            helper.addOnClickListener(R.id.tv_check_delivery);
            helper.addOnClickListener(R.id.tv_buy_again);
            helper.addOnClickListener(R.id.tv_confrim_receive);

        }
    }
}
