/*
 * Binds one card per order with a detailed status line. Orders paid by corporate transfer (payType
 * 4) that are still at status -2 are rewritten on the bean itself to status 1. A status switch
 * then chooses the text, color and buttons. A later block replaces the status text for payType 4
 * orders at status 1, based on the transfer review state. Placed orders add an estimated ship
 * date, reformatted from a full timestamp to month and day, and the transfer text reuses that
 * reformatted value.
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
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.TimeUtil;

import java.util.List;

public class ShopMallOrderListNewAdapter extends BaseMultiItemQuickAdapter<ShopMallOrderLIstItem, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;
    public static final int TYPE_ITEM_FOOTER = 2;

    /**
     * Kept from the constructor and used for nested adapters, colors and the order-detail intent.
     */
    private Context context;


    public ShopMallOrderListNewAdapter(Context context, @Nullable List<ShopMallOrderLIstItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_fragment_shop_mall_order_list_new);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ShopMallOrderLIstItem item) {
        // The divider shows only when the layout position equals the last data index, which
        // assumes no header view shifts positions.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_bottom_line, true);
        } else {
            helper.setGone(R.id.view_bottom_line, false);
        }
        if (helper.getItemViewType() == TYPE_ITEM_ONE) {

            // A new manager and nested adapter are built per bind, so a recycled holder never
            // keeps another order's goods.
            RecyclerView rcvSubList = helper.getView(R.id.rcv_sub_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ShopMallOrderProductListAdapter shopMallOrderProductListAdapter = new ShopMallOrderProductListAdapter(context, item.getGoodsList());
            rcvSubList.setLayoutManager(linearLayoutManager);
            rcvSubList.setAdapter(shopMallOrderProductListAdapter);
            shopMallOrderProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every product row opens the order detail for the whole order, keyed by its
                    // id as a string, whatever position was tapped.
                    Intent intent = new Intent(context, ShopMallOrderDetailNewActivity.class);
                    intent.putExtra(IntentKeyConstant.KEY_COMMON_ID, item.getOrderId() + "");
                    context.startActivity(intent);
                }
            });


            // Every bind resets the remark container, the transfer labels, the buttons and the
            // discount and real-pay rows to hidden, and the status color to red. Without this, a
            // recycled card would keep the buttons of a different status.
            helper.setGone(R.id.ll_remark_container, false);
            helper.setGone(R.id.tv_public_transfer, false);
            helper.setGone(R.id.tv_public_transfer_two, false);
            helper.setGone(R.id.tv_check_delivery, false);
            helper.setGone(R.id.tv_public_transfer, false);
            helper.setGone(R.id.tv_confrim_receive, false);
            helper.setGone(R.id.tv_buy_again, false);
            helper.setGone(R.id.rl_left_money_discount, false);
            helper.setGone(R.id.rl_real_pay, false);
            helper.setTextColor(R.id.tv_statu_time, context.getResources().getColor(R.color.colorf44a4a));
            // The supplier name is shown with a fixed label prefix.
            helper.setText(R.id.tv_supply_name, "供货商：" + item.getSupplierSalerName());
            int payType = item.getPayType();
            // The rewrite changes the bean, not just the display, so the item keeps status 1 on
            // later binds and for any other code reading the same list. Example: payType 4 with
            // status -2 becomes status 1, takes the case 1 text, and then the transfer block below
            // replaces that text.
            if (payType == 4 && item.getOrderStatus() == -2) {
                item.setOrderStatus(1);//对公转账的待支付订单按已下单显示
            }
            // The date is held in a local so case 1 can replace it with the short month-day form,
            // which the transfer block then reuses.
            String preSendDate = item.getPreSendDate();
            switch (item.getOrderStatus()) {
                case -2:
                    helper.setText(R.id.tv_statu_time, "待支付");
                    break;
                case -1:
                    helper.setText(R.id.tv_statu_time, "已被取消");
                    helper.setTextColor(R.id.tv_statu_time, context.getResources().getColor(R.color.color333333));
                    helper.setGone(R.id.tv_buy_again, true);
                    break;
                case 1:
                    String stateTime = "已下单";
                    // Without a pre-send date the text is just the placed label. With one, the
                    // value is parsed as "yyyy-MM-dd HH:mm:ss", reformatted as "MM月dd日" and placed
                    // inside the estimated-shipping sentence.
                    if (!TextUtils.isEmpty(item.getPreSendDate())) {

                        preSendDate = TimeUtil.getFormatDateStr(preSendDate, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                        stateTime = "已下单,预计" + preSendDate + "发货";
                    }
                    helper.setText(R.id.tv_statu_time, stateTime);

                    break;
                case 2:
                    helper.setText(R.id.tv_statu_time, "已发货");
                    helper.setGone(R.id.tv_check_delivery, true);
                    helper.setGone(R.id.tv_confrim_receive, true);
                    break;
                case 3:
                    helper.setText(R.id.tv_statu_time, "已确认收货");
                    helper.setTextColor(R.id.tv_statu_time, context.getResources().getColor(R.color.color333333));
                    helper.setGone(R.id.tv_buy_again, true);
                    break;
            }
            // This runs after the switch, so for payType 4 at status 1 its text replaces the case
            // 1 text. Transfer status 0 shows the review-pending text, and 1 shows the transferred
            // text with the estimated date when one exists. Any other value keeps the case 1 text.
            if (payType == 4 && item.getOrderStatus() == 1) {
                int publicTransferStatus = item.getPublicTransferStatus();
                helper.setText(R.id.tv_public_transfer, "对公转账审核中");
                helper.setText(R.id.tv_public_transfer_two, "对公转账审核中");
                switch (publicTransferStatus) {
                    case 0:
                        helper.setText(R.id.tv_statu_time, "对公转账审核中");
                        break;
                    case 1:
                        // preSendDate already holds the month-day form here, because this block
                        // runs only at status 1, the case that reformats it. When the date is
                        // empty, the date part is dropped.
                        helper.setText(R.id.tv_statu_time, TextUtils.isEmpty(preSendDate) ? "已转账" : "已转账,预计" + preSendDate + "发货");
                        break;
                }
            }
            helper.setText(R.id.tv_total_product_num, "共" + item.getTotalGoodsNum() + "件，合计：");
            helper.setText(R.id.tv_total_money, "¥" + NumberUtil.subZeroAndDot(item.getTotalAmount() + ""));

            // Clicks on these ids, including the nested list view itself, go to the adapter's
            // item-child click listener.
            helper.addOnClickListener(R.id.tv_check_delivery);
            helper.addOnClickListener(R.id.tv_buy_again);
            helper.addOnClickListener(R.id.tv_confrim_receive);
            helper.addOnClickListener(R.id.rcv_sub_list);
        }
    }

}
