/*
 * Binds the label/value rows of a customer detail screen from CommonBean items. Both item types
 * share one layout and differ only in whether the right arrow is shown. The divider's visibility
 * depends on the row's layout position, so the order of the caller's list decides where lines
 * appear.
 */
package com.torlerio.factory.adapter.my_factory.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class CustomerDetailAdapter extends BaseMultiItemQuickAdapter<CommonBean, BaseViewHolder> {
    public static int TYPE_ITEM_NORMAL = 0;
    public static int TYPE_ITEM_NO_ARROW = 1;

    public CustomerDetailAdapter(@Nullable List<CommonBean> data) {
        super(data);
        addItemType(TYPE_ITEM_NORMAL, R.layout.item_rcv_customer_detail);
        addItemType(TYPE_ITEM_NO_ARROW, R.layout.item_rcv_customer_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CommonBean item) {
        // The horizontal line is shown only at positions 0 and 4 and hidden everywhere else.
        // Inserting or removing a row before position 4 moves the divider onto a different item.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 4) {
            helper.setGone(R.id.view_horizontal_line, true);
        } else {
            helper.setGone(R.id.view_horizontal_line, false);
        }
        helper.setText(R.id.tv_item_name, item.getName());
        helper.setText(R.id.tv_title, item.getSubName());
        // setGone(true) makes the view visible, so normal rows show the arrow and no-arrow rows
        // hide it. An item of any other type leaves the arrow as the layout or a reused holder
        // left it.
        if (item.getItemType() == TYPE_ITEM_NORMAL) {
            helper.setGone(R.id.iv_right_arrow, true);
        } else if (item.getItemType() == TYPE_ITEM_NO_ARROW) {
            helper.setGone(R.id.iv_right_arrow, false);
        }

    }
}
