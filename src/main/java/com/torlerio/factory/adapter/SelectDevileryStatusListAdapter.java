/*
 * Lists delivery statuses and highlights one row. convert compares each row's layout position with
 * selectPos and switches the background, the current-status label, the check icon and the text
 * colour. selectPos starts at 0, so the first row is highlighted until setSelectPos is called. The
 * setter triggers no redraw, so callers must refresh the adapter for a new selection to show.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.SelectDevileryStatusBean;

import java.util.List;

public class SelectDevileryStatusListAdapter extends BaseQuickAdapter<SelectDevileryStatusBean, BaseViewHolder> {
    private Context context;
    private List<SelectDevileryStatusBean> datas;
    private int selectPos;

    public SelectDevileryStatusListAdapter(Context context, int layoutResId, List<SelectDevileryStatusBean> data) {
        super(layoutResId, data);
        this.datas = data;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectDevileryStatusBean item) {
        //是否为选中项
        boolean isCurrent = helper.getLayoutPosition() == selectPos;
        // Both branches set all four properties, so a recycled row never keeps the highlight of
        // the row it last showed.
        if (isCurrent) {
            helper.setBackgroundRes(R.id.ll_status_bg, R.drawable.corner_494a5e_2);//选中
            helper.setGone(R.id.tv_current_status, true);
            helper.setGone(R.id.iv_selected, true);
            helper.setTextColor(R.id.tv_delivery_status_desc, context.getResources().getColor(R.color.colorffffff));
        } else {
            helper.setBackgroundRes(R.id.ll_status_bg, R.drawable.corner_bg_white_2);//未选中
            helper.setGone(R.id.tv_current_status, false);
            helper.setGone(R.id.iv_selected, false);
            helper.setTextColor(R.id.tv_delivery_status_desc, context.getResources().getColor(R.color.color333333));
        }

        helper.setText(R.id.tv_delivery_status_desc, item.getDevileryName());
    }


    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
