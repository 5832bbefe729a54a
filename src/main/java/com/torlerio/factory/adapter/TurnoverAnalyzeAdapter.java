/*
 * Shows daily turnover rows, one per entry of the list given to the constructor. Each row has a
 * day label and "营业额:" followed by the amount and 元. The list is stored as passed, so the caller's
 * later changes show once the adapter is notified.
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
import com.torlerio.factory.data.bean.ThirtyDaysTurnoverBean;

import java.util.List;

/**
 * 近三十天营业额列表适配器
 */

public class TurnoverAnalyzeAdapter extends RecyclerView.Adapter<TurnoverAnalyzeAdapter.viewHolder> {

    /**
     * The caller's list instance; both the row count and each bind read it directly.
     */
    private List<ThirtyDaysTurnoverBean.ThirtyDays> datas;
    int selectPos = 0;
    Context context;

    private onClickSelect onClickSelect;

    public void setOnClickSelect(TurnoverAnalyzeAdapter.onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public TurnoverAnalyzeAdapter(Context context, List<ThirtyDaysTurnoverBean.ThirtyDays> datas){
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent for layout params but does not attach, since RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_turnoveranalyze, parent, false);
        return new viewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.tv_time.setText(datas.get(position).getMonthDay());
        // The amount is concatenated as is, with no rounding, so dayWaterAmount 350 shows
        // "营业额:350元".
        holder.tv_content.setText("营业额:"  + datas.get(position).getDayWaterAmount() + "元");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class viewHolder extends RecyclerView.ViewHolder{

        TextView tv_time;
        TextView tv_content;

        /**
         * Finds both text views once per holder, so each bind reuses them.
         */
        public viewHolder(View view){
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
        }

    }


    /**
     * Callback that receives the position of a selected row; it is registered through
     * setOnClickSelect.
     */
    public interface onClickSelect {
        public void onSelect(int position);
    }
}
