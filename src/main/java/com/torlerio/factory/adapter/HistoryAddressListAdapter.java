/*
 * Binds each past delivery address to a row showing name, phone and address. Each field is checked
 * on its own: an empty or null value shows a placeholder text in grey #999999, and a filled value
 * is shown as is in dark #333333.
 */
package com.torlerio.factory.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.AddressList;

import java.util.List;

/**
 * 历史收货地址
 */
public class HistoryAddressListAdapter extends BaseQuickAdapter<AddressList, BaseViewHolder> {
    public HistoryAddressListAdapter(int layoutResId, List<AddressList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressList item) {
        // Both branches set the color, because a recycled row would otherwise keep the grey or
        // dark tone of the item it showed before.
        if (TextUtils.isEmpty(item.deliveryName)) {
            holder.setText(R.id.tv_name, "姓名为空");
            holder.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
        } else {
            holder.setText(R.id.tv_name, item.deliveryName);
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
        if (TextUtils.isEmpty(item.deliveryPhone)) {
            holder.setText(R.id.tv_phone, "手机号为空");
            holder.setTextColor(R.id.tv_phone, Color.parseColor("#999999"));
        } else {
            holder.setText(R.id.tv_phone, item.deliveryPhone);
            holder.setTextColor(R.id.tv_phone, Color.parseColor("#333333"));
        }
        // The same rule applies to the address: for example, deliveryAddress "" shows the
        // placeholder in grey.
        if (TextUtils.isEmpty(item.deliveryAddress)) {
            holder.setText(R.id.tv_address, "联系地址为空");
            holder.setTextColor(R.id.tv_address, Color.parseColor("#999999"));
        } else {
            holder.setText(R.id.tv_address, item.deliveryAddress);
            holder.setTextColor(R.id.tv_address, Color.parseColor("#333333"));
        }
    }

}
