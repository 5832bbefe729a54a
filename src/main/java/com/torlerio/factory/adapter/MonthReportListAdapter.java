/*
 * Shows monthly factory operation report cards through BRVAH's multi-type adapter, with one
 * registered type that maps to item_rcv_month_report. Each item is cast to MonthReportItem and
 * bound with its month title, its turnover formatted to two decimals with a currency suffix, and a
 * background image loaded by Glide. setShowLine switches on a divider scheme for rows bound after
 * it is set.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

public class MonthReportListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Items must return this value from getItemType to be bound with item_rcv_month_report.
     */
    public static final int TYPE_DEFAULT = -1;
    private boolean isShowLine = false;

    private int mType = -1;

    public MonthReportListAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_DEFAULT, R.layout.item_rcv_month_report);
        mType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // With lines on, the first row hides the top divider, later rows show it, and every row
        // shows the bottom line. setGone(id, true) makes a view visible. With lines off, the
        // visibility is left untouched.
        if (isShowLine) {
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.view_divider_line, true);
            } else {
                helper.setGone(R.id.view_divider_line, false);
            }
            helper.setGone(R.id.view_bottom_line, true);
        }
        // Any item that is not a MonthReportItem throws ClassCastException here.
        MonthReportResponseBean.MonthReportItem monthReportItem = (MonthReportResponseBean.MonthReportItem) item;
        helper.setText(R.id.tv_title, monthReportItem.getMonthName()+"份工厂运营分析报告");
        helper.setText(R.id.tv_business_money, RxDataTool.format2Decimals(monthReportItem.getTurnover()) + "元");

        ImageView iv_item_bg = helper.getView(R.id.iv_item_bg);
        Glide.with(mContext).load(monthReportItem.getBgPic())
                .apply(GlideUtils.GlideOptionCenterCropNormal(R.drawable.circle_order_avatar_f3f3f3_360, R.drawable.circle_order_avatar_f3f3f3_360))
                .into(iv_item_bg);
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
