/*
 * Binds one debtor row per OverviewCustomerBean.ListBean, showing display name, total debit,
 * overdue state and avatar.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.OverviewCustomerBean;
import com.torlerio.factory.utils.GlideUtils;

import java.util.List;

public class DebitCustomerAdapter extends BaseQuickAdapter<OverviewCustomerBean.ListBean,BaseViewHolder>{

    public DebitCustomerAdapter(int layoutResId, @Nullable List<OverviewCustomerBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OverviewCustomerBean.ListBean item) {
        // The remark is preferred over the nickname unless it is empty. The debit amount is shown
        // as stored, followed by 元.
        helper.setText(R.id.name, TextUtils.isEmpty(item.getMemRemark())?item.getNickname():item.getMemRemark())
                .setText(R.id.total_debit,item.getDebitAmount()+"元");
        // A positive overdue amount is filled into the non_payment string in red. Zero or less
        // shows a fixed not-overdue text in grey. Both branches set the colour, so a reused row
        // never keeps the other state's colour.
        if(item.getOverdueAmount()>0){
            helper.setText(R.id.not_payment,mContext.getString(R.string.non_payment, item.getOverdueAmount()+""));
            helper.setTextColor(R.id.not_payment,mContext.getResources().getColor(R.color.colorFF4242));
        }else{
            helper.setText(R.id.not_payment,"未逾期");
            helper.setTextColor(R.id.not_payment,mContext.getResources().getColor(R.color.color999999));
        }
        // The default head icon is passed to GlideOptionNormal for both of its image options.
        Glide    .with(mContext)
                .load(item.getHeadImg())
                .apply(GlideUtils.GlideOptionNormal(R.drawable.jmui_head_icon,R.drawable.jmui_head_icon))
                .into((ImageView)helper.getView(R.id.profile));
    }



}
