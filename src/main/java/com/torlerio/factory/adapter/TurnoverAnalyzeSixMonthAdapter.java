/*
 * Lists monthly turnover, one row per entry of the list passed in, reusing the same row layout as
 * the daily list. Each row shows the month label and "营业额:" followed by the amount and 元. The list
 * reference is kept as given, so edits by the caller appear after the adapter is notified.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.SixMonthTurnoverBean;

import java.util.List;

/**
 * 近六个月营业额列表适配器
 */

public class TurnoverAnalyzeSixMonthAdapter extends RecyclerView.Adapter<TurnoverAnalyzeSixMonthAdapter.viewHolder> {

    /**
     * The same list object the caller supplied; row count and binding both read from it.
     */
    private List<SixMonthTurnoverBean.SixMonths> datas;
    int selectPos = 0;
    Context context;

    private onClickSelect onClickSelect;

    public void setOnClickSelect(TurnoverAnalyzeSixMonthAdapter.onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public TurnoverAnalyzeSixMonthAdapter(Context context, List<SixMonthTurnoverBean.SixMonths> datas){
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent for layout params without attaching, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_turnoveranalyze, parent, false);
        return new viewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.tv_time.setText(datas.get(position).getMonths());
        // The value is joined without formatting, so a monthTurnover of 9800 shows "营业额:9800元".
        holder.tv_content.setText("营业额:"  + datas.get(position).getMonthTurnover() + "元");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class viewHolder extends RecyclerView.ViewHolder{

        TextView tv_time;
        TextView tv_content;

        /**
         * Resolves the two text views once, so later binds only set their text.
         */
        public viewHolder(View view){
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
        }

    }


    /**
     * Callback that takes a row position; it is set with setOnClickSelect.
     */
    public interface onClickSelect {
        public void onSelect(int position);
    }
}
