/*
 * Binds a mixed list of customer orders into rows: date headers, regular or non-payment orders,
 * and visit orders, each item type tied to a layout in the constructor. convert dispatches on the
 * view type, casts the item to that type's bean class and fills the shared fields. ListBean rows
 * go to nonPaymentOrder when orderType is 2 and to normalOrder otherwise, and both call updateView
 * for the payment block. DataBean rows go to showTravelOrder, which calls updateFaCheView for the
 * status badge. Most status codes arrive as strings and go through Integer.parseInt, so a null or
 * non-numeric code throws NumberFormatException during binding.
 */
package com.torlerio.factory.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CustomerOrderResponseBean;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type constants, which must match what each item's getItemType returns. Levels 1 and 2
     * share one layout, and levels 1 to 3 are all bound as CustomerOrderResponseBean.ListBean.
     */
    public static final int TYPE_LEVEL_0 = -1;
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;
    public static final int TYPE_LEVEL_4 = 3;

    private int type = -1;


    /**
     * The list is handed to the base adapter, and each type registered below picks the layout
     * inflated for rows of that type.
     */
    public CustomerOrderAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.order_item_zero);
        addItemType(TYPE_LEVEL_1, R.layout.order_item_one);
        addItemType(TYPE_LEVEL_2, R.layout.order_item_one);
        addItemType(TYPE_LEVEL_3, R.layout.non_payment_order_layout);
        addItemType(TYPE_LEVEL_4, R.layout.order_item_four);

        this.type = type;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        //控制底部divider
        if (holder.getLayoutPosition() == 0) {
            // In BaseViewHolder.setGone the boolean means visible, so the divider shows only on
            // the row at position 0 and is hidden on every other row.
            holder.setGone(R.id.view_divider_line, true);
        } else {
            holder.setGone(R.id.view_divider_line, false);
        }

        // getItemViewType comes from the item's getItemType, so the casts below assume each type
        // only ever carries its matching bean class, or a ClassCastException is thrown.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_1:
            case TYPE_LEVEL_2:
            case TYPE_LEVEL_3:
                CustomerOrderResponseBean.ListBean orderResponse = (CustomerOrderResponseBean.ListBean) item;

                // For example, "2" routes to nonPaymentOrder and "1" routes to normalOrder; a
                // non-numeric value throws before any field is set.
                int orderType = Integer.parseInt(orderResponse.getOrderType());

                holder.setText(R.id.name, getShowName(orderResponse.getDeliveryName(), orderResponse.getNickName()));
                // GlideOptionNormal gets the default head icon for both of its arguments, and the
                // photo is loaded into the profile view.
                Glide.with(mContext)
                        .load(orderResponse.getPhoto())
                        .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon, R.drawable.jmui_head_icon))
                        .into((ImageView) holder.getView(R.id.profile));
                // The amount is joined as its double text, so 12.5 shows as "12.5元".
                holder.setText(R.id.order_amount, orderResponse.getTotalAmount() + "元");
                // Registers the button so taps reach the adapter's item-child click listener
                // rather than the row click.
                holder.addOnClickListener(R.id.check_order);
                holder.setText(R.id.time, orderResponse.getCreateDate());
                if (orderType == 2) {
                    nonPaymentOrder(holder, orderResponse);
                } else {
                    normalOrder(holder, orderResponse);
                }

                break;
            case TYPE_LEVEL_4:
                // Reset on every bind because showTravelOrder relabels this button "邀请付款" for
                // unpaid orders; without the reset a recycled row would keep that label.
                holder.setText(R.id.check_order, "查看订单");
                holder.addOnClickListener(R.id.check_order);
                DataBean dataBean = (DataBean) item;
                holder.setText(R.id.order_amount, dataBean.getTotalAmount() + "元");
                holder.setText(R.id.time, dataBean.getOrderTime());
                showTravelOrder(holder, dataBean);

                break;
            case TYPE_LEVEL_0:
                CustomerOrderResponseBean.ListDateBean dateBean = (CustomerOrderResponseBean.ListDateBean) item;
                holder.setText(R.id.time, dateBean.getDate());
                break;


        }
    }

    private void nonPaymentOrder(BaseViewHolder helper, CustomerOrderResponseBean.ListBean bean) {
        helper.setText(R.id.name, getShowName(bean.getDeliveryName(), bean.getNickName()));
        // Overwritten with the picture count further down when the order has pictures.
        helper.setText(R.id.buy_num, "+" + bean.getSumGlassNum());
        int orderStatus = Integer.parseInt(bean.getOrderStatus());
        int payType = Integer.parseInt(bean.getPayType());
        TextView queryOrder = (TextView) helper.getView(R.id.tv_query_order);
        LinearLayout llPayType = (LinearLayout) helper.getView(R.id.ll_pay_type);

        // Both the query text and the pay-type block are first hidden, then the status check below
        // decides which one appears.
        helper.setGone(R.id.ll_pay_type, false);
        helper.setGone(R.id.tv_query_order, true);
        queryOrder.setVisibility(View.GONE);
        llPayType.setVisibility(View.GONE);
        // Status -2 shows only the query text. Any other status shows the pay-type block, filled
        // by updateView.
        if (orderStatus == -2) {
            queryOrder.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.GONE);
        } else {
            queryOrder.setVisibility(View.GONE);
            llPayType.setVisibility(View.VISIBLE);
            updateView(helper, bean);
        }


        // The picture field holds comma-separated entries, and each entry becomes one grid cell.
        String remark = bean.getOrderPics();
        if (!TextUtils.isEmpty(remark)) {
            String[] remarkArray = remark.split(",");
            List<String> remarkList = new ArrayList<>(remarkArray.length);
            Collections.addAll(remarkList, remarkArray);
            GridView gvPics = (GridView) helper.getView(R.id.gv_pics);

            // Usable width is the screen width minus 10dp and two 12dp margins. For example, a
            // 1080 px screen at density 3 gives 1080 - (30 + 72) = 978.
            int screenWidth = RxDeviceTool.getScreenWidth(mContext) - (RxImageTool.dp2px(10) +
                    RxImageTool.dp2px(12) * 2);

            // With fewer than four pictures, each picture gets one column a quarter of the width
            // wide. Two pictures give 978 / 4 * 2 = 244 * 2 = 488 px, because of integer division.
            // With four or more, the grid keeps 4 columns and loses another 65dp of width.
            if (remarkList.size() < 4) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        screenWidth / 4 * remarkList.size(),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                gvPics.setNumColumns(remarkList.size());
                gvPics.setLayoutParams(param);
            } else {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth - RxImageTool.dp2px(65),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                gvPics.setNumColumns(4);
                gvPics.setLayoutParams(param);
            }
            OrderPicAdapter adapter = new OrderPicAdapter(mContext, remarkList);
            gvPics.setAdapter(adapter);
            // Replaces the "+N" glass count with the picture count, such as "共3张图".
            helper.setText(R.id.buy_num, "共" + remarkList.size() + "张图");
            helper.setGone(R.id.gv_pics, true);
        } else {
            // Null or empty picture text hides the grid.
            helper.setGone(R.id.gv_pics, false);
        }
        // 0 marks a new order with an orange badge; any other value shows the green in-production
        // badge.
        int isSendDept = Integer.parseInt(bean.getIsSendDept());
        if (isSendDept == 0) {
            helper.setText(R.id.goods_state, "新订单");
            helper.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_orage_5);
            helper.setBackgroundRes(R.id.triangle, R.mipmap.orage_triangle);

        } else {
            helper.setText(R.id.goods_state, "生产中");
            helper.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_grren_5);
            helper.setBackgroundRes(R.id.triangle, R.mipmap.green_triangle);

        }

        // Status -1 hides the badge and its triangle whatever their colour, and any other status
        // shows them.
        if (orderStatus == -1) {
            helper.setGone(R.id.goods_state, false);
            helper.setGone(R.id.triangle, false);
        } else {
            helper.setGone(R.id.goods_state, true);
            helper.setGone(R.id.triangle, true);
        }
    }


    /**
     * 正常订单
     */

    private void normalOrder(@NonNull BaseViewHolder helper, CustomerOrderResponseBean.ListBean bean) {
        helper.setText(R.id.name, getShowName(bean.getDeliveryName(), bean.getNickName()));
        int payType = Integer.parseInt(bean.getPayType());
        int orderStatus = Integer.parseInt(bean.getOrderStatus());

        helper.setText(R.id.pay_type, getPayType(payType));
        // The unit is written with the escaped superscript two, so 12.5 shows as "12.5m²".
        helper.setText(R.id.area, "下单面积：" + bean.getSumGlassSquare() + "m\u00B2");
        helper.setText(R.id.sum, "下单数量：" + bean.getSumGlassNum() + "块玻璃");
        String receiveDate = bean.getReceiveDate();
        // With no receive date, the label is shown without a date or the trailing "之前".
        helper.setText(R.id.dme_of_pick_up, !TextUtils.isEmpty(receiveDate) ? "收货日期：" + receiveDate + "之前" : "收货日期：");
        // updateView sets pay_type again and may grey it out for status -1, so it has to run after
        // the plain text fields above.
        updateView(helper, bean);
        int isSendDept = Integer.parseInt(bean.getIsSendDept());
        if (isSendDept == 0) {
            helper.setText(R.id.goods_state, "新订单");
            helper.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_orage_5);
            helper.setBackgroundRes(R.id.triangle, R.mipmap.orage_triangle);

        } else {
            helper.setText(R.id.goods_state, "生产中");
            helper.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_grren_5);
            helper.setBackgroundRes(R.id.triangle, R.mipmap.green_triangle);

        }

        if (orderStatus == -1) {
            helper.setGone(R.id.goods_state, false);
            helper.setGone(R.id.triangle, false);
        } else {
            helper.setGone(R.id.goods_state, true);
            helper.setGone(R.id.triangle, true);
        }
    }

    /**
     * 参观订单
     */
    private void showTravelOrder(BaseViewHolder helper, DataBean dataBean) {
        int orderStatus = Integer.parseInt(dataBean.getOrderStatus());
        int payType = Integer.parseInt(dataBean.getPayType());
        int payStatus = Integer.parseInt(dataBean.getPayStatus());
        // A recycled row may still show the label and image of its previous order.
        helper.setText(R.id.tv_pay_type, "");
        // The order-status codes set below pick the label, colour and image as follows. -2 is
        // unpaid, in red, with the invite button. 1 with payStatus 1 is paid and shows the payer.
        // -1 is refunded when payStatus is -1 and cancelled otherwise. Any other pair keeps the
        // blank label and no image set here.
        helper.setImageDrawable(R.id.profile, null);
        helper.setGone(R.id.pay_customer_label, false);
        helper.setGone(R.id.pay_customer, false);
        helper.setGone(R.id.tv_invite_pay, false);
        helper.setTextColor(R.id.tv_pay_type, mContext.getResources().getColor(R.color.color333333));
        if (orderStatus == -2) {//待付款
            helper.setGone(R.id.tv_invite_pay, true);
            helper.setText(R.id.tv_pay_type, "未付款");
            helper.setTextColor(R.id.tv_pay_type, mContext.getResources().getColor(R.color.colorff5656));
            helper.setImageResource(R.id.profile, R.mipmap.img_travel_order_no_pay);
            helper.setText(R.id.check_order, "邀请付款");

        } else if (orderStatus == 1) {//已付款
            if (payStatus == 1) {//已完成
                helper.setText(R.id.tv_pay_type, "已付款");
                helper.setImageResource(R.id.profile, R.mipmap.img_travel_order_finish);
                helper.setGone(R.id.pay_customer_label, true);
                helper.setGone(R.id.pay_customer, true);
                // The remark is shown in place of the username when it is not empty.
                helper.setText(R.id.pay_customer, TextUtils.isEmpty(dataBean.getRemark()) ?
                        dataBean.getUsername() : dataBean.getRemark());
            }
        } else if (orderStatus == -1) {//取消
            if (payStatus == -1) {//已退款
                helper.setText(R.id.tv_pay_type, "已退款");
                helper.setImageResource(R.id.profile, R.mipmap.img_travel_order_finish);
            } else {
                helper.setText(R.id.tv_pay_type, "已取消");
                helper.setImageResource(R.id.profile, R.mipmap.img_travel_order_cancel);
            }
        }
        // The in-production badge is applied last and does not depend on the payment branch taken
        // above.
        updateFaCheView(helper, dataBean);

    }

    private void updateView(BaseViewHolder helper, CustomerOrderResponseBean.ListBean bean) {
        double totalAmount = bean.getTotalAmount();
        double cashAmount = bean.getCashAmount();
        int payType = Integer.parseInt(bean.getPayType());
        int orderStatus = Integer.parseInt(bean.getOrderStatus());

        Resources resources = mContext.getResources();
        // The colour is reset to dark on every bind because the status -1 branch at the end greys
        // it out, and a recycled row would otherwise stay grey.
        helper.setText(R.id.pay_type, getPayType(payType));
        helper.setGone(R.id.tv_credit_payment_amount, false);
        TextView tvPaySate = (TextView) helper.getView(R.id.pay_state);
        helper.setGone(R.id.tv_credit_payment_amount, false);
        helper.setTextColor(R.id.pay_type, resources.getColor(R.color.color333333));
        // Cash payment shows the third-party channel, such as "微信支付" for "1", and hides the split
        // amounts.
        if (payType == 1) {//现金支付
            tvPaySate.setText(getCashPayType(bean.getThirdPartyType()));
            tvPaySate.setTextColor(resources.getColor(R.color.color999999));
            helper.setGone(R.id.ll_pay_amount, false);
        } else if (payType == 2) {//货到付款
            // Cash on delivery takes its label from the order status. Status 0 (balance not
            // settled) is red and every other status is grey.
            String payStatus = getGoodsPayOrderStatus(Integer.parseInt(bean.getOrderStatus()));
            if (orderStatus == 0) {//未结尾款
                tvPaySate.setTextColor(resources.getColor(R.color.colorFF4242));
            } else {
                tvPaySate.setTextColor(resources.getColor(R.color.color999999));
            }
            helper.setGone(R.id.ll_pay_amount, false);

            tvPaySate.setText(payStatus);
        } else if (payType == 3) {//信用支付
            if (orderStatus == 1) {
                tvPaySate.setText(getCreditPayOrderStatus(orderStatus));
                tvPaySate.setTextColor(resources.getColor(R.color.color999999));
                helper.setGone(R.id.ll_pay_amount, false);
            } else {
                tvPaySate.setText("信用");
                helper.setGone(R.id.tv_credit_payment_amount, true);
                helper.setText(R.id.tv_credit_payment_amount, "¥" + bean.getTotalAmount());
                helper.setGone(R.id.ll_pay_amount, false);
                tvPaySate.setTextColor(resources.getColor(R.color.color3178F1));
            }

        } else if (payType == 4) {//现金+信用支付

            // Mixed payment splits the total into its credit and cash parts. For example, total
            // 100 with cash 30 sends "70.0" to format2Decimals for the credit line and shows
            // "¥30.0" as cash.
            if (orderStatus == 1) {
                tvPaySate.setText(getCreditPayOrderStatus(orderStatus));
                tvPaySate.setTextColor(resources.getColor(R.color.color999999));
                helper.setGone(R.id.ll_pay_amount, false);
            } else {
                tvPaySate.setText("信用");
                helper.setText(R.id.credit_payment_amount, "¥" + RxDataTool.format2Decimals(totalAmount - cashAmount + ""));
                helper.setText(R.id.cash_payment_amount, "¥" + bean.getCashAmount());
                helper.setGone(R.id.ll_pay_amount, true);
                tvPaySate.setTextColor(resources.getColor(R.color.color3178F1));
            }
        }
        // Runs after every payType branch, so a rejected order (-1) always ends with the amounts
        // hidden, "已拒收此订单" as its label, and both texts grey.
        if (orderStatus == -1) {
            helper.setGone(R.id.tv_credit_payment_amount, false);
            helper.setGone(R.id.ll_pay_amount, false);
            tvPaySate.setText(getGoodsPayOrderStatus(orderStatus));
            tvPaySate.setTextColor(resources.getColor(R.color.color999999));
            helper.setTextColor(R.id.pay_type, resources.getColor(R.color.color999999));
        }

    }

    private void updateFaCheView(BaseViewHolder helper, DataBean bean) {
        int orderStatus = Integer.parseInt(bean.getOrderStatus());
        // Here the send-to-department flag is compared as a number and not parsed from a string. 0
        // means a new order.
        boolean isSendDept = bean.getIsSendDept() == (0);
        if (isSendDept) {
            helper.setText(R.id.goods_state, "新订单");
            helper.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_orage_5);
            helper.setBackgroundRes(R.id.triangle, R.mipmap.orage_triangle);

        } else {
            helper.setText(R.id.goods_state, "生产中");
            helper.setBackgroundRes(R.id.goods_state, R.drawable.corner_bg_grren_5);
            helper.setBackgroundRes(R.id.triangle, R.mipmap.green_triangle);

        }

        if (orderStatus == -1) {
            helper.setGone(R.id.goods_state, false);
            helper.setGone(R.id.triangle, false);
        } else {
            helper.setGone(R.id.goods_state, true);
            helper.setGone(R.id.triangle, true);
        }

    }

    /**
     * Maps the third-party channel code: "1" and "2" get labels, and null, empty or any other code
     * gives an empty string.
     */
    private String getCashPayType(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        switch (type) {
            case "1"://微信
                return "微信支付";
            case "2"://支付宝
                return "支付宝支付";
        }
        return "";
    }

    /**
     * Prefers the delivery name, then the nickname, and returns an empty string rather than null
     * when both are empty.
     */
    private String getShowName(String name, String nickName) {
        String showName;
        if (!TextUtils.isEmpty(name)) {
            showName = name;
        } else {
            showName = !TextUtils.isEmpty(nickName) ? nickName : "";

        }
        return showName;
    }

    /**
     * Labels for credit-payment statuses 0, 1, -1 and -2; any other code gives an empty string.
     */
    private String getCreditPayOrderStatus(int status) {
        switch (status) {
            case 0:
                return "未结尾款";
            case 1:
                return "账单已还清";
            case -1:
                return "已拒收此订单";
            case -2:
                return "待支付";
        }
        return "";
    }

    /**
     * Same codes as the credit labels except that 1 reads as balance paid; unknown codes give an
     * empty string.
     */
    private String getGoodsPayOrderStatus(int status) {
        switch (status) {
            case 0://未结尾款
                return "未结尾款";
            case 1://订单金额已支付
                return "已付尾款";
            case -1://已拒收
                return "已拒收此订单";
            case -2://待支付
                return "待支付";
        }
        return "";
    }

    /**
     * Labels for pay types 1 to 4; anything else, including 0, gives an empty string.
     */
    private String getPayType(int type) {
        switch (type) {
            case 1:
                return "现金支付";
            case 2:
                return "货到付款";
            case 3:
                return "信用支付";
            case 4:
                return "现金+信用支付";
        }
        return "";
    }


}
