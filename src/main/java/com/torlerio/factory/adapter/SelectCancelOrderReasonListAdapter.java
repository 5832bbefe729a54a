/*
 * Lists cancel-reason strings, writing each one into tv_title of the layout given to the
 * constructor. selectPos is kept only through its getter and setter for the caller. convert never
 * reads it, so changing it does not alter how any row looks.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;

import java.util.List;

public class SelectCancelOrderReasonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<String> datas;
    private int selectPos;

    public SelectCancelOrderReasonListAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.datas = data;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_title, item);
    }


    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
