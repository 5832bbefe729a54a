/*
 * Binds order change-log entries to list rows. Each row gets a background chosen by its position,
 * so that together the rows form one rounded card. Each row also shows a circular avatar, the
 * creation time and the change description, all using the layout id passed to the constructor.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.OrderLogListResponseBean;
import com.torlerio.factory.utils.GlideUtils;

import java.util.List;

/**
 * 订单更改
 */

public class OrderLogListAdapter extends BaseQuickAdapter<OrderLogListResponseBean.OrderLog, BaseViewHolder> {
    private Context context;

    public OrderLogListAdapter(Context context, int layoutResId, @Nullable List<OrderLogListResponseBean.OrderLog> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderLogListResponseBean.OrderLog item) {
        // A lone item gets all corners rounded. Otherwise position 0 gets the top corners, the
        // last position gets the bottom corners, and middle rows get plain white. The size is read
        // at bind time, so after items are appended, the old last row keeps its bottom corners
        // until it is rebound.
        if (getData().size() == 1) {
            helper.setBackgroundRes(R.id.ll_order_log, R.drawable.corner_bg_white_2);
        } else {
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundRes(R.id.ll_order_log, R.drawable.corner_bg_white_top_2);
            } else if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setBackgroundRes(R.id.ll_order_log, R.drawable.corner_bg_white_bottom_2);

            } else {
                helper.setBackgroundRes(R.id.ll_order_log, R.color.colorffffff);

            }
        }

        Glide.with(mContext)
                .load(item.getPhoto())
                .apply(GlideUtils.GlideOptionCircle(R.drawable.circle_order_avatar_f3f3f3_360, R.drawable.circle_order_avatar_f3f3f3_360))
                .into((ImageView) helper.getView(R.id.profile));
        helper.setText(R.id.tv_time, item.getCreateDate());
        helper.setText(R.id.tv_desc, item.getChangeDesc());
    }

}
