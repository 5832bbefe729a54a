/*
 * Binds withdrawal records into the layout passed to the constructor, showing time, account and
 * amount. The amount is the common_reduce_signal string, followed by the money formatted to two
 * decimals and 元.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.WithdrawListBean;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

/**
 * 提现列表适配器
 */

public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListBean.WithdrawItem, BaseViewHolder> {

    private Context context;

    public WithdrawListAdapter(Context context, int layoutResId, @Nullable List<WithdrawListBean.WithdrawItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawListBean.WithdrawItem item) {

        helper.setText(R.id.tv_withdraw_time, item.getCreateDate());
        // The bank name and card number are joined with no separator, so the two strings run
        // together.
        helper.setText(R.id.tv_withdraw_account, item.getBankName() + item.getPayCard());
        // The money is turned into a string before formatting. context must be set, because the
        // sign text comes from its resources.
        helper.setText(R.id.tv_money, context.getResources().getString(R.string.common_reduce_signal) + RxDataTool.format2Decimals(item.getMoney() + "") + "元");

    }
}
