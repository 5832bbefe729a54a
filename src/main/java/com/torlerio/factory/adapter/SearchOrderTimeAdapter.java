/*
 * Shows a list of year strings with a year suffix. The row at selectPos is colored with the accent
 * color and the others with a second color resource. Each tap sends both the raw string and its
 * position to the listener set through setOnClick, which leaves updating the selection to the
 * caller.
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

import java.util.List;

public class SearchOrderTimeAdapter extends RecyclerView.Adapter<SearchOrderTimeAdapter.ViewHolder> {
    private List<String> datas;
    Context context;
    int selectPos = 0;
    private onClickSelect onClickSelect;

    public void setOnClick(SearchOrderTimeAdapter.onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public SearchOrderTimeAdapter(List<String> datas, Context context, int selectPos) {
        this.datas = datas;
        this.context = context;
        this.selectPos = selectPos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_searchorder_time, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The suffix is added only for display. For example, "2020" is shown with the year
        // character appended, while a tap still passes "2020".
        holder.tv_time.setText(datas.get(position) + "年");
        // Both branches set a color, so a recycled row drops any earlier highlight.
        if (selectPos != position) {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.color333333));
        } else {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.color3178f1));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string and index are taken from the position this row was bound with.
                onClickSelect.onClick(datas.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface onClickSelect {
        /**
         * Receives the unsuffixed string together with its index.
         */
        void onClick(String time, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;

        public ViewHolder(View v) {
            super(v);
            // The text view is looked up once here and reused on every bind.
            tv_time = v.findViewById(R.id.tv_time);
        }
    }
}
