/*
 * Binds credit repayment records to rows, showing the repaid amount with a currency suffix and the
 * repayment date. getViewBg maps a bill status label to one of three badge backgrounds, with blue
 * as the default.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.MyCreditPayRecordBean;

import java.util.List;

public class MyCreditPayRecordAdapter extends BaseQuickAdapter<MyCreditPayRecordBean.ListBean,BaseViewHolder> {
    public MyCreditPayRecordAdapter(int layoutResId, @Nullable List<MyCreditPayRecordBean.ListBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCreditPayRecordBean.ListBean item) {
        helper.setText(R.id.tv_money,item.getAmount()+"元");
        // Concatenating with "" hands setText a String, whatever type getPayBackDate returns.
        helper.setText(R.id.tv_item_time,""+item.getPayBackDate());
    }
    private int getViewBg(String position){
        // A switch on a null String throws NullPointerException, so null or empty input is mapped
        // to "", which matches no case and returns the blue default.
        switch (TextUtils.isEmpty(position)?"":position){
            case "本月账单":
                return R.drawable.corner_bg_blue_2;
            case "下月账单":
                return R.drawable.corner_bg_grren_5;
            case "逾期未还":
                return R.drawable.corner_bg_orage_5;
        }
        return  R.drawable.corner_bg_blue_2;
    }



}
