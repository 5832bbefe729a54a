/*
 * Binds billing rows with a time, an amount, an order status and a pay-type label. OrderUtil gives
 * the amount text, its color and the status label, each from the order status. Rows with pay type
 * 4 may show the ll_wait_pay block, which splits the amount into the bonus and the rest of the
 * total.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CustomerBillingResponse;
import com.torlerio.factory.utils.OrderUtil;
import com.vondear.rxtool.RxDataTool;

import java.math.BigDecimal;
import java.util.List;

public class CustomerBillingAdapter extends BaseQuickAdapter<CustomerBillingResponse.ResultListBean,BaseViewHolder> {
    /**
     * Stored from the constructor, and convert does not read it.
     */
    private int type;
    public CustomerBillingAdapter(int layoutResId, @Nullable List<CustomerBillingResponse.ResultListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomerBillingResponse.ResultListBean item) {
        helper.setText(R.id.time, item.getOrderTime());
        double totalAmount = item.getTotalAmount();
        // The bonus text is parsed here for the pay type 4 math, while the amount text is built
        // from the raw string.
        double orderBonus = Double.parseDouble(item.getOrderBonus());

        TextView money = helper.getView(R.id.money);
        money.setText(OrderUtil.getOrderBonus(item.getOrderBonus() + "",item.getOrderStatus()) + "元");
        money.setTextColor(OrderUtil.getBillOrderTxtColor(mContext, item.getOrderStatus()));
        helper.setText(R.id.tv_order_status,OrderUtil.getBillOrderStatus(item.getOrderStatus()));
        // Order type 1 always gets this fixed label; other rows map their numeric payType string
        // through OrderUtil.getPayType.
        if(item.getOrderType()==1){
        helper.setText(R.id.pay_type,"推广订单提成收益");
        }else{
            helper.setText(R.id.pay_type,OrderUtil.getPayType(Integer.parseInt(item.getPayType())));
        }

        // With pay type 4, the wait-pay block is hidden when the pay status is 2 or the bill
        // status is 2, and shown otherwise.
        if(Integer.parseInt(item.getPayType()) == 4){
            if(Integer.parseInt(item.getPayStatus())==2){
                helper.setGone(R.id.ll_wait_pay,false);
            }else if(item.getBillStatus()==2){
                helper.setGone(R.id.ll_wait_pay,false);
            }else{

                helper.setGone(R.id.ll_wait_pay,true);
                // BigDecimal subtraction of the two doubles, for example total 100 and bonus 30
                // gives 70. The 70 then replaces the money text and the 30 is shown in
                // tv_cash_money with a plus sign.
                double yushouAmount =  new BigDecimal(totalAmount).subtract(new BigDecimal(orderBonus)).doubleValue();
                helper.setText(R.id.tv_cash_money,"+" + RxDataTool.format2Decimals(orderBonus + "") + "元");
                money.setText(OrderUtil.getOrderBonus(yushouAmount + "",item.getOrderStatus()) + "元");
                money.setTextColor(OrderUtil.getBillOrderTxtColor(mContext, item.getOrderStatus()));
            }
        }else{
            helper.setGone(R.id.ll_wait_pay,false);
        }
    }
    /**
     * Prefixes "+" for zero or positive values, so 5.0 becomes "+5.0元" and -5.0 becomes "-5.0元".
     */
    private String getPayAmount(double orderBonus){
        if(orderBonus>=0){
            return "+" + orderBonus + "元";
        }
        return orderBonus+"元";
    }

    /**
     * Maps pay types 1 to 4 to their labels, and any other value returns an empty string.
     */
    private String getOrderStatus(int payType){
        String text = "";
        switch (payType){

            case 1:
                text = "现金支付";
                break;
            case 2:
                text = "货到付款";
                break;
            case 3:
                text = "信用支付";
                break;
            case 4:
                text = "现金+信用支付";
                break;
        }

        return text;

    }
}
