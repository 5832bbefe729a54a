/*
 * Binds one credit-order row per DebitOrderBean.ListBean: customer name and avatar, order date,
 * payment method, bill status badge, area or quantity, and amounts. String codes for bill type and
 * pay type are parsed to ints, and an empty code becomes -1. Three private lookups turn those ints
 * into labels and a badge background. Pay type 2 switches the row to an unpaid-amount layout,
 * while other types show credit and cash amounts. Taps on the check-order button reach the caller
 * through the item-child click listener.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.DebitOrderBean;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

public class DebitCusOrderAdapter extends BaseQuickAdapter<DebitOrderBean.ListBean,BaseViewHolder>{

    public DebitCusOrderAdapter(int layoutResId, @Nullable List<DebitOrderBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DebitOrderBean.ListBean item) {
        // The member remark is shown whenever it is non-empty; otherwise the nickname is used.
        helper.setText(R.id.name, TextUtils.isEmpty(item.getMemRemark())?item.getNickname():item.getMemRemark())
                .setText(R.id.time,item.getOrderDate());
        TextView tv = helper.getView(R.id.bill_date);

        // An empty code maps to -1, which every lookup treats as its default case. A non-numeric
        // code throws NumberFormatException.
        int billType = TextUtils.isEmpty(item.getBillType()) ? -1 :Integer.parseInt(item.getBillType());
        int payType = TextUtils.isEmpty(item.getPayType()) ? -1 :Integer.parseInt(item.getPayType());
        helper.setText(R.id.pay_type,getPayType(payType));
        tv.setBackgroundResource(getViewBg(billType));
        helper.setText(R.id.bill_date,getViewDes(billType));
        //关注总面积或者总数其中一个
        double tempArea = TextUtils.isEmpty(item.getArea())?0:Double.parseDouble(item.getArea());
        // A positive area shows both area and quantity. A zero, negative or empty area replaces
        // both with the query-price prompt.
        if(tempArea>0){
            helper.setText(R.id.area,mContext.getString(R.string.order_area,item.getArea()));
            helper.setText(R.id.sum,mContext.getString(R.string.order_num,item.getBuyNum()));
        }else{
            String msg = mContext.getString(R.string.alert_query_price);
            helper.setText(R.id.area,mContext.getString(R.string.order_area_msg,msg));
            helper.setText(R.id.sum,mContext.getString(R.string.order_num_msg,msg));
        }
        // Pay type 2 shows the no-return view, hides the bill badge and cash line, and labels the
        // debit amount as unpaid. Every other type shows the badge and labels the bill amount as
        // credit payment.
        if(payType==2){
            helper.setGone(R.id.tv_no_return,true);
            helper.setGone(R.id.bill_date,false);//账单
            helper.setGone(R.id.cash_payment_amount,false);//现金支付
            helper.setText(R.id.tv_credit_payment_amount_label,"未还款：");
            helper.setText(R.id.credit_payment_amount,
                    RxDataTool.format2Decimals(item.getDebitAmount()+"")+"元");//信用支付
        }else{
            helper.setGone(R.id.tv_no_return,false);
            helper.setGone(R.id.bill_date,true);
            helper.setGone(R.id.cash_payment_amount,true);
            helper.setText(R.id.credit_payment_amount,
                    RxDataTool.format2Decimals(item.getBillAmount()+"")+"元");//信用支付
            helper.setText(R.id.tv_credit_payment_amount_label,"信用支付：");
            // Among the other types, only 3 hides the cash line. Types 1, 4 and -1 keep it
            // visible.
            if(payType== 3){//仅仅信用支付的情况
                helper.setGone(R.id.cash_payment_amount,false);
            }else{
                helper.setGone(R.id.cash_payment_amount,true);
            }
        }
        helper.setText(R.id.cash_payment_amount,mContext.getString(R.string.cash_payment,
                RxDataTool.format2Decimals(item.getCashAmount()+"")+""));//现金支付

        // The default head icon is passed to GlideOptionNormal for both of its image options.
        Glide    .with(mContext)
                .load(item.getHeadImg())
                .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon,R.drawable.jmui_head_icon))
                .into((ImageView)helper.getView(R.id.profile));

        helper.addOnClickListener(R.id.check_order);

    }
    /**
     * Unknown codes, including -1, give an empty label.
     */
    private String getPayType(int type){
        switch (type){
            case 1:
                return "现金支付";
            case 2:
                return "货到付款";
            case 3:
                return "信用购";
            case 4:
                return "信用购+现金支付";
            default:
                return "";
        }
    }
    /**
     * Negative codes and unknown codes both get the blue background. Only 2 and 3 get a different
     * one.
     */
    private int getViewBg(int type){
        if(type<0){
            return R.drawable.corner_bg_blue_2;
        }
        switch (type){
            case 1:
                return  R.drawable.corner_bg_blue_2;
            case 2:
                return  R.drawable.corner_bg_grren_5;
            case 3:
                return R.drawable.corner_bg_orage_5;
            default:
                return  R.drawable.corner_bg_blue_2;
        }
    }
    /**
     * Code 4 has its own label but no background of its own in getViewBg, so it falls to the blue
     * default.
     */
    private String getViewDes(int type){
        switch (type){
            case 1:
                return "本月账单";
            case 2:
                return "下月账单";
            case 3:
                return "逾期未还";
            case 4:
                return "已还款";
            default:
                return "";
        }
    }



}
