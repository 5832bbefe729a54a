/*
 * Binds credit order records to rows: buyer name, order date, bill status badge, payment method,
 * amounts, area and quantity, avatar, and a check-order button. billType and payType arrive as
 * strings and are parsed to ints, with empty meaning 0. They then pick the badge color and text
 * through getViewBg and getViewDes, and the method label through getPayType. payType 2 switches
 * the row to an unpaid-debt layout showing debitAmount, while other types show billAmount.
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
import com.torlerio.factory.data.bean.MyCreditOweRecordBean;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

public class MyCreditOweRecordAdapter extends BaseQuickAdapter<MyCreditOweRecordBean.ListBean,BaseViewHolder> {
    public MyCreditOweRecordAdapter(int layoutResId, @Nullable List<MyCreditOweRecordBean.ListBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCreditOweRecordBean.ListBean item) {
        // A member remark, when present, is shown instead of the nickname.
        helper.setText(R.id.name,TextUtils.isEmpty(item.getMemRemark())?item.getNickname():item.getMemRemark());
        helper.setText(R.id.time,item.getOrderDate());
        TextView text = helper.getView(R.id.bill_date);
        int billType;
        if(!TextUtils.isEmpty(item.getBillType())){
            // A non-numeric billType throws NumberFormatException; only an empty or null string
            // falls back to 0.
            billType = Integer.parseInt(item.getBillType());
        }else{
            billType=0;
        }
        int payType;
        if(!TextUtils.isEmpty(item.getPayType())){
            payType = Integer.parseInt(item.getPayType());
        }else{
            payType=0;
        }
        // A billType of 0, or any value outside 1–4, gives the blue badge and an empty label.
        text.setBackgroundResource(getViewBg(billType));
        helper.setText(R.id.bill_date,getViewDes(billType));
        helper.setText(R.id.pay_type,getPayType(payType));

        // BRVAH's setGone shows a view when the flag is true and sets it GONE when the flag is
        // false. payType 2 shows the unpaid label and hides the bill badge and the cash amount.
        if(payType==2){
            //展示未还款 欠款金额 隐藏已经还款金额分栏
            helper.setGone(R.id.tv_no_return, true);
            helper.setGone(R.id.bill_date, false);
            helper.setGone(R.id.cash_payment_amount, false);
            helper.setText(R.id.tv_credit_payment_amount_label,"未还款：");
            helper.setText(R.id.credit_payment_amount, RxDataTool.format2Decimals(item.getDebitAmount()+"")+"元");
        }else{
            helper.setGone(R.id.tv_no_return, false);
            helper.setGone(R.id.bill_date, true);
            helper.setGone(R.id.cash_payment_amount, true);
            // The amount written here is set again after the area block using the same payType 2
            // rule, so both places must change together.
            helper.setText(R.id.credit_payment_amount, RxDataTool.format2Decimals(item.getBillAmount()+"")+"元");
            helper.setText(R.id.tv_credit_payment_amount_label,"信用支付：");
            // payType 3 hides the cash amount and every other type except 2 shows it; for example,
            // payType 4 shows both the credit and the cash amounts.
            if(payType==3){
                helper.setGone(R.id.cash_payment_amount, false);
            }else{
                helper.setGone(R.id.cash_payment_amount, true);
            }
        }

        // An empty area counts as 0, and a non-numeric area throws NumberFormatException.
        double area=TextUtils.isEmpty(item.getArea())?0:Double.parseDouble(item.getArea());
        // A positive area shows the area and the quantity. Otherwise both fields show the
        // query-price prompt instead.
        if(area>0){
            helper.setText(R.id.area, mContext.getString(R.string.order_area, item.getArea()));
            helper.setText(R.id.sum, mContext.getString(R.string.order_num, item.getBuyNum()));
        }else{
            String queryPrice = mContext.getString(R.string.alert_query_price);
            helper.setText(R.id.area, mContext.getString(R.string.order_area_msg, queryPrice));
            helper.setText(R.id.sum, mContext.getString(R.string.order_num_msg, queryPrice));
        }


        //信用支付
        helper.setText(R.id.credit_payment_amount,RxDataTool.format2Decimals(payType==2?item.getDebitAmount()+"":item.getBillAmount()+"")+"元");
        //现金支付
        helper.setText(R.id.cash_payment_amount,mContext.getString(R.string.cash_payment,""+ RxDataTool.format2Decimals(item.getCashAmount()+"")));
        Glide.with(mContext).load(item.getHeadImg()).apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon,R.drawable.jmui_head_icon)).into((ImageView) helper.getView(R.id.profile));
        // Taps on check_order reach the adapter's child-click listener, so the same row's other
        // areas stay free.
        helper.addOnClickListener(R.id.check_order);
    }

    /**
     * Maps payType codes 1–4 to labels; any other code, including the 0 used for empty input,
     * gives an empty string.
     */
    private String getPayType(int type) {
        switch (type) {
            case 1:
                return "现金支付";
            case 2:
                return "货到付款";
            case 3:
                return "信用购";
            case 4:
                return "信用购+现金支付";
        }
        return "";
    }
    /**
     * Codes 1–4 pick blue, green, orange and grey badges; any other code falls back to blue.
     */
    private int getViewBg(int position){
        switch (position){
            case 1:
                return R.drawable.corner_bg_blue_2;
            case 2:
                return R.drawable.corner_bg_grren_5;
            case 3:
                return R.drawable.corner_bg_orage_5;
            case 4:
                return R.drawable.corner_bg_gray_5;
        }
        return  R.drawable.corner_bg_blue_2;
    }



    /**
     * Codes 1–4 pair with the badges chosen in getViewBg; any other code gives no text.
     */
    private String getViewDes(int position){
        if (position==1){
            return "本月账单";
        }else if (position==2){
            return "下月账单";
        }else if (position==3){
            return "逾期未还";
        }else if (position==4){
            return "已还款";
        }
        return "";
    }

}
