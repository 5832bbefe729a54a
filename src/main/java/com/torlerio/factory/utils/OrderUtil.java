/*
 * Turns an order's numeric codes (order type, order status, pay type, pay status, bill status)
 * into labels, colours, signed amounts, a refundable amount and the visibility of a payment
 * summary block, and opens the order detail screens. The two updateRealPayView overloads fill the
 * same view ids, one through an adapter view holder and one through a root view. Each branches
 * first on cancellation (order status -1) and then on pay type 1 to 4. getDateBeanByBaseInfo
 * copies a detail response's base info into a DataBean so the detail screen can use those
 * renderers and getReturnMoney too. Codes are held as strings on DataBean and parsed with
 * Integer.parseInt, so a null or non-numeric code throws NumberFormatException.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.ui.order.CommonOrderDetailActivity;
import com.torlerio.factory.ui.order.TravelOrderDetailNewActivity;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

public class OrderUtil {

    /**
     * 获取账单金额颜色
     * @param context
     * @param billStatus
     * @return
     */
    public static int getBillOrderTxtColor(Context context,int billStatus){
        // Maps bill status to a text colour: -1 uses colorFF4242, 0 uses colorFF8811, and 1 or any
        // other value uses color00B3A7. The initial assignment is always replaced by the switch.
        int color = context.getResources().getColor(R.color.colorFF4242);
        switch (billStatus){
            case -1:
                color = context.getResources().getColor(R.color.colorFF4242);
                break;
            case 0:
                color = context.getResources().getColor(R.color.colorFF8811);
                break;
            case 1:
                color = context.getResources().getColor(R.color.color00B3A7);
                break;
            default:
                color = context.getResources().getColor(R.color.color00B3A7);
                break;

        }
        return color;
    }

    /**
     * 获取账单带加减号的金额
     * @param amount
     * @param billStatus
     * @return
     */
    public static String getOrderBonus(String amount,int billStatus){
        // Prefixes amount with - for status -1 and + for 0 or 1; any other status yields an empty
        // string rather than the bare amount.
        String orderBonus = "";
        switch (billStatus){
            case -1:
                orderBonus = "-"+amount;
                break;
            case 0:
                orderBonus = "+"+amount;
                break;
            case 1:
                orderBonus = "+"+amount;
                break;
        }
        return orderBonus;
    }
    public static void jumpOrderDetail(Context context,String orderId){
        Intent intent = new Intent(context, CommonOrderDetailActivity.class);
        // The id is passed under the key ORDER_ID; the string concatenation turns a null id into
        // the text null.
        intent.putExtra("ORDER_ID",""+orderId);
        context.startActivity(intent);
    }
    public static void jumpTravelOrderDetail(Context context,String orderId){
        Intent intent = new Intent(context, TravelOrderDetailNewActivity.class);
        // The travel detail screen uses the extra key id, unlike ORDER_ID above, so callers must
        // pick the method that matches the target screen.
        intent.putExtra("id",""+orderId);
        context.startActivity(intent);
    }

    /**
     * Fills the payment summary of an adapter row; BaseViewHolder.setGone shows the view when
     * passed true and hides it with GONE when passed false. All five codes are parsed up front, so
     * a null or non-numeric code throws before any view is touched.
     */
    public static void updateRealPayView(BaseViewHolder helper, DataBean item){

        int orderType = Integer.parseInt(item.getOrderType());
        int orderStatus = Integer.parseInt(item.getOrderStatus());
        int payType = Integer.parseInt(item.getPayType());
        int payStatus = Integer.parseInt(item.getPayStatus());
        int billStatus = Integer.parseInt(item.getBillStatus());
        Log.d("cpt_test","cpt_test=" + JSON.toJSONString(item));
        //先给控件设置默认值
        helper.setText(R.id.tv_cash_pay_label,"现金支付");
        helper.setText(R.id.tv_real_cahs_pay_label,"实付款:");
        helper.setText(R.id.tv_order_total_money,RxDataTool.format2Decimals(""+item.getTotalAmount())+"元");

        //取消订单
        if(orderStatus == -1){ // 取消的订单,只有退款才有数据显示
            // For a cancelled order the container is shown and its three children are hidden, then
            // the flag test below shows one of them again.
            helper.setGone(R.id.ll_cash_pay_container,true);
            helper.setGone(R.id.tv_order_status_desc,false);
            helper.setGone(R.id.ll_cash_pay,false);
            helper.setGone(R.id.ll_credit_pay,false);
            int flag = 0;
            // Example: a credit-only order (payType 3) with refund 0 gets flag 0 and a hint, while
            // a cash order, or any order with refund 12.5, gets flag 1 and shows 12.5元 in the cash
            // row.
            if(payType ==1 || (item.getRefundMoney()>0)){//只有现金支付或有退款金额的订单显示退款金额，其他不显示数据
                flag = 1;
            }else{
                flag = 0;
            }
            if(flag==1){
                helper.setGone(R.id.ll_cash_pay,true);
                helper.setText(R.id.tv_real_cahs_pay_label,"订单退款:");
                helper.setText(R.id.tv_cash_pay_label,"退还现金");
                helper.setText(R.id.tv_cash_pay_money,item.getRefundMoney() + "元");
            } else {
                //订单状态不为已结尾款，不显示退款，只做提示
                helper.setGone(R.id.tv_order_status_desc,true);
                // The no-order hint covers order type 3 and unpaid type 2 orders; every other
                // cancelled order without a refund gets the no-repayment hint.
                if(orderType ==3 || (orderType==2 && payStatus==0)){
                    helper.setText(R.id.tv_order_status_desc,"客户未下单，无退款");
                }else{
                    helper.setText(R.id.tv_order_status_desc,"客户未还款，无退款");
                }
            }
        }else{
            // A payType outside 1 to 4 matches no case, which leaves only the defaults set above
            // and whatever visibility the recycled row already had.
            switch (payType){
                case 4://现金+信用支付
                    helper.setGone(R.id.ll_cash_pay_container,true);
                    helper.setGone(R.id.tv_order_status_desc,false);
                    helper.setGone(R.id.ll_cash_pay,true);
                    helper.setGone(R.id.ll_credit_pay,true);
                    // Any bill not yet repaid shows the unrepaid label.
                    if(billStatus ==2){//账单是已还款
                        helper.setText(R.id.tv_credit_pay_label,"信用购支付（已还款)");
                    }else{
                        helper.setText(R.id.tv_credit_pay_label,"信用购支付（未还款)");
                    }
                    helper.setText(R.id.tv_cash_pay_money,item.getPayAmount() + "元");
                    // The credit share is total minus cash paid; for example, total 100 and
                    // payAmount 30 show 70 on the credit row.
                    helper.setText(R.id.tv_credit_pay_money,RxDataTool.format2Decimals(""+(item.getTotalAmount() - item.getPayAmount()))+"元");
                    break;
                case 3://信用支付
                    helper.setGone(R.id.ll_cash_pay_container,false);
                    helper.setGone(R.id.tv_order_status_desc,false);
                    helper.setGone(R.id.ll_cash_pay,false);
                    helper.setGone(R.id.ll_credit_pay,true);
                    if(billStatus ==2){//账单是已还款
                        helper.setText(R.id.tv_credit_pay_label,"信用购支付（已还款)");
                    }else{
                        helper.setText(R.id.tv_credit_pay_label,"信用购支付（未还款)");
                    }
                    helper.setText(R.id.tv_credit_pay_money,item.getTotalAmount() + "元");
                    break;
                case 2://货到付款
                    helper.setGone(R.id.ll_cash_pay_container,true);
                    helper.setGone(R.id.tv_order_status_desc,false);
                    helper.setGone(R.id.ll_cash_pay,false);
                    helper.setGone(R.id.ll_credit_pay,false);
                    // Cash on delivery: an unfinished order (status not 1) shows only the unpaid
                    // hint, and a finished, paid order shows the total in the cash row. A finished
                    // but unpaid order leaves all three children hidden.
                    if(orderStatus != 1){
                        helper.setGone(R.id.tv_order_status_desc,true);
                        helper.setText(R.id.tv_order_status_desc,"货到付款（未还款)");
                    }else if(payStatus == 1 ){//订单完成
                        helper.setGone(R.id.ll_cash_pay,true);
                        helper.setText(R.id.tv_cash_pay_label,"货到付款 (已还款)");
                        helper.setText(R.id.tv_cash_pay_money,item.getTotalAmount() + "元");
                    }
                    break;
                case 1://现金支付
                    helper.setGone(R.id.ll_cash_pay_container,true);
                    helper.setGone(R.id.tv_order_status_desc,false);
                    helper.setGone(R.id.ll_cash_pay,true);
                    helper.setGone(R.id.ll_credit_pay,false);
                    // Cash orders show payAmount concatenated as it is, without format2Decimals.
                    helper.setText(R.id.tv_cash_pay_money,item.getPayAmount() + "元");
                    break;
            }

        }
    }
    /**
     * Applies the same rules as the view-holder overload by looking up views under a plain root
     * view. Unlike that overload, unpaid non-cancelled orders of type 2 or 3 get a waiting hint
     * instead of payment rows, and cancelled orders also show the cancel reason. Every looked-up
     * view except ll_cancel_reason must exist in the layout, since each is used without a null
     * check.
     */
    public static void updateRealPayView(View helper, DataBean item){
        LinearLayout ll_cash_pay_container = helper.findViewById(R.id.ll_cash_pay_container);
        TextView tv_order_status_desc = helper.findViewById(R.id.tv_order_status_desc);
        LinearLayout ll_cash_pay = helper.findViewById(R.id.ll_cash_pay);
        LinearLayout ll_credit_pay = helper.findViewById(R.id.ll_credit_pay);
        LinearLayout ll_cancel_reason = helper.findViewById(R.id.ll_cancel_reason);
        TextView tv_cash_pay_money = helper.findViewById(R.id.tv_cash_pay_money);
        TextView tv_credit_pay_money = helper.findViewById(R.id.tv_credit_pay_money);
        TextView tv_cash_pay_label = helper.findViewById(R.id.tv_cash_pay_label);
        TextView tv_credit_pay_label = helper.findViewById(R.id.tv_credit_pay_label);
        TextView tv_real_cahs_pay_label = helper.findViewById(R.id.tv_real_cahs_pay_label);
        TextView tv_order_total_money = helper.findViewById(R.id.tv_order_total_money);
        TextView tv_cancel_reason = helper.findViewById(R.id.tv_cancel_reason);

        tv_order_total_money.setText(RxDataTool.format2Decimals(""+item.getTotalAmount())+"元");

        // Parsing happens after the total is set, so with a bad code the total is already shown
        // when NumberFormatException is thrown.
        int orderType = Integer.parseInt(item.getOrderType());
        int orderStatus = Integer.parseInt(item.getOrderStatus());
        int payType = Integer.parseInt(item.getPayType());
        int payStatus = Integer.parseInt(item.getPayStatus());
        int billStatus = Integer.parseInt(item.getBillStatus());
        // Both branches set every view explicitly because the views may already hold earlier
        // values; the non-cancelled path hides the cancel-reason block, which is null-checked
        // because some layouts lack it.
        if(orderStatus != -1){
            //隐藏取消原因布局
            if(ll_cancel_reason!=null){
                ll_cancel_reason.setVisibility(View.GONE);
            }
            //判断未支付件的数据
            if(payStatus == 0 && orderType == 2){
                //只显示支付状态文字
                ll_cash_pay_container.setVisibility(View.VISIBLE);
                tv_order_status_desc.setVisibility(View.VISIBLE);
                ll_cash_pay.setVisibility(View.GONE);
                ll_credit_pay.setVisibility(View.GONE);
                // An unpaid type 2 order is waiting for customer confirmation and payment, while
                // an unpaid type 3 order (below) has not been placed; both skip the payType
                // switch.
                String tips = "待客户确认订单及付款";
                tv_order_status_desc.setText(tips);
            }else if(payStatus == 0 && orderType == 3){
                //只显示支付状态文字
                ll_cash_pay_container.setVisibility(View.VISIBLE);
                tv_order_status_desc.setVisibility(View.VISIBLE);
                ll_cash_pay.setVisibility(View.GONE);
                ll_credit_pay.setVisibility(View.GONE);
                String tips = "客户未下单";
                tv_order_status_desc.setText(tips);
            }else{
                switch (payType){
                    case 4://现金+信用支付
                        ll_cash_pay_container.setVisibility(View.VISIBLE);
                        tv_order_status_desc.setVisibility(View.GONE);
                        ll_cash_pay.setVisibility(View.VISIBLE);
                        ll_credit_pay.setVisibility(View.VISIBLE);
                        if(billStatus ==2){//账单是已还款
                            tv_credit_pay_label.setText("信用购支付（已还款)");
                        }else{
                            tv_credit_pay_label.setText("信用购支付（未还款)");
                        }
                        tv_cash_pay_money.setText(item.getPayAmount() + "元");
                        tv_credit_pay_money.setText(RxDataTool.format2Decimals(""+(item.getTotalAmount() - item.getPayAmount()))+"元");
                        break;
                    case 3://信用支付
                        ll_cash_pay_container.setVisibility(View.GONE);
                        tv_order_status_desc.setVisibility(View.GONE);
                        ll_cash_pay.setVisibility(View.GONE);
                        ll_credit_pay.setVisibility(View.VISIBLE);
                        if(billStatus ==2){//账单是已还款
                            tv_credit_pay_label.setText("信用购支付（已还款)");
                        }else{
                            tv_credit_pay_label.setText("信用购支付（未还款)");
                        }
                        tv_credit_pay_money.setText(item.getTotalAmount() + "元");
                        break;
                    case 2://货到付款
                        ll_cash_pay_container.setVisibility(View.VISIBLE);
                        tv_order_status_desc.setVisibility(View.GONE);
                        ll_credit_pay.setVisibility(View.GONE);
                        ll_cash_pay.setVisibility(View.VISIBLE);
                        // Unlike the row overload, the cash row is always visible here with the
                        // formatted total. The label is set to the unpaid text only when status is
                        // not 1, and it stays unchanged for a finished but unpaid order.
                        String tips = "货到付款（未还款)";
                        if(orderStatus != 1){
                            tv_cash_pay_label.setText(tips);
                        }else if(payStatus == 1 ){//订单完成
                            tips = "货到付款 (已还款)";
                            tv_cash_pay_label.setText(tips);
                        }
                        tv_cash_pay_money.setText(RxDataTool.format2Decimals(""+item.getTotalAmount() )+"元");
                        break;
                    case 1://现金支付
                        ll_cash_pay_container.setVisibility(View.VISIBLE);
                        tv_order_status_desc.setVisibility(View.GONE);
                        ll_cash_pay.setVisibility(View.VISIBLE);
                        ll_credit_pay.setVisibility(View.GONE);
                        tv_cash_pay_money.setText(item.getPayAmount() + "元");
                        break;
                }
            }
        }else{//取消交易的订单
            //显示取消原因布局
            if(ll_cancel_reason!=null){
                ll_cancel_reason.setVisibility(View.VISIBLE);
                // Concatenation prints null as the text null when no reason is set;
                // tv_cancel_reason is expected to exist whenever ll_cancel_reason does.
                tv_cancel_reason.setText(""+item.getOrderCancelReason());
            }
            ll_cash_pay_container.setVisibility(View.VISIBLE);
            tv_order_status_desc.setVisibility(View.GONE);
            ll_cash_pay.setVisibility(View.VISIBLE);
            ll_credit_pay.setVisibility(View.GONE);
            tv_cash_pay_label.setText("退还已支付金额");
            tv_cash_pay_money.setText(item.getRefundMoney() + "元");

            //先隐藏掉实付款
            ll_cash_pay_container.setVisibility(View.VISIBLE);
            tv_order_status_desc.setVisibility(View.GONE);
            ll_cash_pay.setVisibility(View.GONE);
            ll_credit_pay.setVisibility(View.GONE);
            tv_real_cahs_pay_label.setText("订单已取消:");
            int flag = 0;
            if(payType ==1 || (item.getRefundMoney()>0)){//只有现金支付或有退款金额的订单显示退款金额，其他不显示数据
                flag = 1;
            }else{
                flag = 0;
            }
            if(flag==1){
                ll_cash_pay.setVisibility(View.VISIBLE);
                tv_order_status_desc.setVisibility(View.GONE);
                tv_cash_pay_label.setText("退还已支付金额");
                tv_cash_pay_money.setText(item.getRefundMoney() + "元");
            } else {
                //订单状态不为已结尾款，不显示退款，只做提示
                tv_order_status_desc.setVisibility(View.VISIBLE);
                if(orderType ==3 || (orderType==2 && payStatus==0)){
                    tv_order_status_desc.setText("客户未下单，无退款");
                }else{
                    tv_order_status_desc.setText("客户未还款，无退款");
                }
            }
        }
    }

    /**
     * Counts detail entries across all goods items rather than the items themselves, skipping a
     * null list, null items and null detail lists; two items with 3 and 2 details give 5.
     */
    public static int getGoodsTotalCount(List<OrderDetailResponse.GoodsItem> goodsList){
        int totalCount = 0;
        if(goodsList != null && goodsList.size() > 0){
            for (OrderDetailResponse.GoodsItem goodsItem : goodsList){
                if(goodsItem != null && goodsItem.getDetails() != null){
                    totalCount += goodsItem.getDetails().size();
                }
            }
        }
        return totalCount;
    }
    public static double getReturnMoney(DataBean dataBean){
        // -1 means there is no amount to show. It is returned for pending orders (status -2)
        // unless paid by cash plus credit, for cancelled orders, and for any case the switch
        // leaves unset.
        double money = -1;
        int orderStatus = Integer.parseInt(dataBean.getOrderStatus());
        int payType = Integer.parseInt(dataBean.getPayType());
        int payStatus = Integer.parseInt(dataBean.getPayStatus());
        int billStatus = Integer.parseInt(dataBean.getBillStatus());
        if(orderStatus == -2 && payType != 4){ //待支付的非现金+信用购
            return -1;
        }
        if(orderStatus != -1){
            switch (payType){
                case 1://现金支付
                    money = dataBean.getTotalAmount();
                    break;
                case 2://货到付款
                    // Cash on delivery counts only once the order is finished (status 1) and paid
                    // (payStatus 1).
                    if(orderStatus == 1 && payStatus == 1 ){
                        money = dataBean.getTotalAmount();
                    }
                    break;
                case 3://信用支付
                    if(billStatus == 2){
                        money = dataBean.getTotalAmount();
                    }
                    break;
                case 4://现金+信用支付
                    // Cash plus credit returns the full total once the bill is repaid (status 2),
                    // and otherwise only the cash part; total 100, payAmount 30 and bill status 0
                    // give 30.
                    money = billStatus == 2 ? dataBean.getTotalAmount() : dataBean.getPayAmount();
                    break;
            }
        }
        return money;
    }


    public static DataBean getDateBeanByBaseInfo(OrderDetailResponse.BaseInfo baseInfo){
        // Copies seven base-info fields into a new DataBean so detail screens can use
        // updateRealPayView and getReturnMoney. Order type and status become strings because those
        // methods parse them with Integer.parseInt; refund money and cancel reason are not copied.
        DataBean dataBean = new DataBean();
        dataBean.setOrderType(baseInfo.getOrderType()+"");
        dataBean.setOrderStatus(baseInfo.getOrderStatus()+"");
        dataBean.setPayType(baseInfo.getPayType());
        dataBean.setBillStatus(baseInfo.getBillStatus() );
        dataBean.setTotalAmount(baseInfo.getTotalAmount());
        dataBean.setPayAmount(baseInfo.getPayAmount());
        dataBean.setPayStatus(baseInfo.getPayStatus());
        return dataBean;
    }

    public static void setTextViewContent(Context context, TextView textView, String value, String emptyViewText, int emptyViewTextColor, int nonEmptyTextColor){
        // A null or empty value shows the placeholder text in colour color999999; any other value
        // is shown in color333333.
        if(android.text.TextUtils.isEmpty(value)){
            textView.setText(emptyViewText);
            textView.setTextColor(context.getResources().getColor(R.color.color999999));
        }else{
            textView.setText(value);
            textView.setTextColor(context.getResources().getColor(R.color.color333333));
        }
    }

    public static String getBillOrderStatus(int billStatus){
        // Gives bill status labels for -1, 0 and 1; any other code, including 2, which the payment
        // views treat as repaid, returns an empty string.
        switch (billStatus){

            case -1:
                return "已退款";
            case 0:
                return "待收款";
            case 1:
                return "已收款";
        }
        return "";
    }

    public static String getOrderSendGoodsStatus(int status,int transportType){
        String statusDesc = "已发货";
        // Only shipping statuses 0, 1 and 3 have labels; any other status, including 2, returns an
        // empty string, so the initial value is always overwritten.
        switch (status){
            case 0:
                statusDesc = "未发车间";
                break;
            case 1:
                statusDesc = "生产中";
                break;
            case 3:
                statusDesc = "已发货";
                break;
            default:
                statusDesc = "";
                break;

        }
        return statusDesc;
    }
    public static String getOrderStatus(int orderStatus){
        // Covers order statuses -2, -1, 0 and 1 as used by the methods above; anything else
        // returns an empty string.
        switch (orderStatus){
            case -1:
                return "已拒收此订单";
            case 0:
                return "未结尾款";
            case 1:
                return  "已付尾款";
            case -2:
                return "待支付";
        }
        return "";
    }

    public static String getPayType(int payType){
        // Pay type codes 1 to 4 match the cases in updateRealPayView and getReturnMoney; any other
        // code returns an empty string.
        switch (payType){
            case 1:
                return  "现金支付";
            case 2:
                return  "货到付款";
            case 3:
                return  "信用支付";
            case 4:
                return  "现金+信用购支付";
        }
        return "";
    }


}
