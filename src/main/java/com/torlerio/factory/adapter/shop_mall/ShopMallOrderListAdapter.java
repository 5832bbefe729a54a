/*
 * Binds one card per order in an order list. Each bean of type 0 gets a nested vertical product
 * list, the supplier name, freight, a status line with action buttons chosen by the order status,
 * and the goods count and total. Every bind first resets buttons, rows and status color to
 * defaults. The status switch then turns on only what that status needs, so recycled holders carry
 * no state across orders. Tapping any nested product opens ShopMallOrderDetailNewActivity for the
 * whole order.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.content.Intent;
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
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderLIstItem;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderDetailNewActivity;
import com.torlerio.factory.utils.NumberUtil;

import java.util.List;

public class ShopMallOrderListAdapter extends BaseMultiItemQuickAdapter<ShopMallOrderLIstItem, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;
    public static final int TYPE_ITEM_FOOTER = 2;

    /**
     * Kept from the constructor and used for nested layout managers, adapters, colors and the
     * detail intent.
     */
    private Context context;


    public ShopMallOrderListAdapter(Context context, @Nullable List<ShopMallOrderLIstItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_fragment_shop_mall_order_list_new);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ShopMallOrderLIstItem item) {
        // The divider shows only on the card whose layout position equals the last data index.
        // Header views would shift layout positions, so this match holds only while none are
        // added.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_bottom_line, true);
        } else {
            helper.setGone(R.id.view_bottom_line, false);
        }
        // The pay-type row is hidden for every item, before the view-type check.
        helper.setGone(R.id.rl_pay_type, false);
        if (helper.getItemViewType() == TYPE_ITEM_ONE) {

            RecyclerView rcvSubList = helper.getView(R.id.rcv_sub_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // The nested list is rebuilt on each bind, because a recycled holder may still hold
            // another order's goods adapter.
            ShopMallOrderProductListAdapter shopMallOrderProductListAdapter = new ShopMallOrderProductListAdapter(context, item.getGoodsList());
            rcvSubList.setLayoutManager(linearLayoutManager);
            rcvSubList.setAdapter(shopMallOrderProductListAdapter);
            shopMallOrderProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position is not used: every product row opens the same order
                    // detail, keyed by the order id converted to a string.
                    Intent intent = new Intent(context, ShopMallOrderDetailNewActivity.class);
                    intent.putExtra(IntentKeyConstant.KEY_COMMON_ID, item.getOrderId() + "");
                    context.startActivity(intent);
                }
            });


            // These are the defaults applied on each bind: the three buttons and the discount and
            // real-pay rows are hidden, and the status text is red. The cases below show or
            // recolor only what their status needs.
            helper.setGone(R.id.tv_check_delivery, false);
            helper.setGone(R.id.tv_confrim_receive, false);
            helper.setGone(R.id.tv_buy_again, false);
            helper.setGone(R.id.rl_left_money_discount, false);
            helper.setGone(R.id.rl_real_pay, false);
            helper.setTextColor(R.id.tv_statu_time, context.getResources().getColor(R.color.colorf44a4a));
            helper.setText(R.id.tv_supply_name, item.getSupplierSalerName());
            helper.setText(R.id.tv_freight_pay, item.getFarePrice());
            // Statuses other than -2, -1, 1, 2 and 3 leave the status text as the recycled view
            // last showed it. Example: status 2 shows the check-delivery and confirm-receive
            // buttons, while status 3 shows only buy-again, with gray status text.
            switch (item.getOrderStatus()) {
                case -2:
                    // For status -2 the message depends on payType: 4 gets the corporate-transfer
                    // instruction text, and any other value gets the payment-review text.
                    if (item.getPayType() == 4) {
                        helper.setText(R.id.tv_statu_time, "请对公转账至以下账户");
                    } else {
                        helper.setText(R.id.tv_statu_time, "收款审核中");
                    }
                    break;
                case -1:
                    helper.setText(R.id.tv_statu_time, "订单已取消");
                    helper.setTextColor(R.id.tv_statu_time, context.getResources().getColor(R.color.color333333));
                    helper.setGone(R.id.tv_buy_again, true);
                    break;
                case 1:
                    helper.setText(R.id.tv_statu_time, "已下单，待发货");
                    break;
                case 2:
                    helper.setText(R.id.tv_statu_time, "您的货物已发货");
                    helper.setGone(R.id.tv_check_delivery, true);
                    helper.setGone(R.id.tv_confrim_receive, true);
                    break;
                case 3:
                    helper.setText(R.id.tv_statu_time, "交易成功");
                    helper.setTextColor(R.id.tv_statu_time, context.getResources().getColor(R.color.color333333));
                    helper.setGone(R.id.tv_buy_again, true);
                    break;
            }

            helper.setText(R.id.tv_total_product_num, "共" + item.getTotalGoodsNum() + "件，合计：");
            helper.setText(R.id.tv_total_money, "¥" + NumberUtil.subZeroAndDot(item.getTotalAmount() + ""));

            // These clicks go to the adapter's item-child click listener. This includes taps
            // registered on the nested list view itself, which are separate from the product-row
            // clicks handled above.
            helper.addOnClickListener(R.id.tv_check_delivery);
            helper.addOnClickListener(R.id.tv_buy_again);
            helper.addOnClickListener(R.id.tv_confrim_receive);
            helper.addOnClickListener(R.id.rcv_sub_list);
        }
    }
}
