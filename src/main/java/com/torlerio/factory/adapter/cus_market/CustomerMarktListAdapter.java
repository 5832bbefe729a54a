/*
 * Binds a list of CommonBean entries to one row layout showing a title, a subtitle and an icon.
 * Only the row at layout position 0 shows the separator line.
 */
package com.torlerio.factory.adapter.cus_market;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class CustomerMarktListAdapter extends BaseMultiItemQuickAdapter<CommonBean, BaseViewHolder> {
    private Context context;
    public static final int TYPE_MSG_MARKET = 0;
    public static final int TYPE_MSG_GROUP = 2;

    public CustomerMarktListAdapter(Context context, @Nullable List<CommonBean> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_customer_market_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommonBean item) {
        // setGone shows the view when given true and sets it GONE when given false. Both branches
        // are needed because recycled rows keep the visibility set for the previous item.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.view_line, true);
        } else {
            helper.setGone(R.id.view_line, false);
        }
        // Concatenating with an empty string turns the value into a String, so a null name is
        // shown as the text null.
        helper.setText(R.id.tv_title, "" + item.getName());
        helper.setText(R.id.tv_sub_title, "" + item.getSubName());
        helper.setImageResource(R.id.iv_item_logo, item.getResourse());
    }
}
