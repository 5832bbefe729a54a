/*
 * Lists status labels in a RecyclerView and highlights the row at selectPos with an accent
 * background on its marker view and larger text, while every other row gets white and smaller
 * text. Taps report only the row position to the listener set through setOnClick. Nothing in this
 * class changes selectPos after construction, so the caller decides how a tap moves the highlight.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlerio.factory.R;

import java.util.List;

public class SearchOrderStatusAdapter extends RecyclerView.Adapter<SearchOrderStatusAdapter.ViewHolder> {
    private List<String> datas;
    Context context;
    /**
     * This is the index of the highlighted row; the default of 0 is replaced by the constructor
     * argument.
     */
    int selectPos = 0;
    private onClickSelect onClickSelect;

    public void setOnClick(SearchOrderStatusAdapter.onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public SearchOrderStatusAdapter(List<String> datas, Context context, int selectPos) {
        this.datas = datas;
        this.context = context;
        this.selectPos = selectPos;
    }

    @NonNull
    @Override
    public SearchOrderStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_searchorder_status, parent, false);
        return new SearchOrderStatusAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchOrderStatusAdapter.ViewHolder holder, int position) {
        holder.tv_status.setText(datas.get(position));
        // Both branches set the background and the text size, so a recycled holder never keeps the
        // previous row's highlight. setTextSize(float) takes sp, so the sizes are 14sp and 16sp.
        if (selectPos != position) {
            holder.view.setBackgroundColor(Color.WHITE);
            holder.tv_status.setTextSize(14);
        } else {
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.color3178f1));
            holder.tv_status.setTextSize(16);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the one this row was bound with.
                onClickSelect.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface onClickSelect {
        /**
         * Receives only the tapped index; the caller maps it back to its own list.
         */
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_status;
        View view;

        public ViewHolder(View v) {
            super(v);
            tv_status = v.findViewById(R.id.tv_status);
            // This view's background marks the selection, separately from the row's own itemView.
            view = v.findViewById(R.id.view);
        }
    }
}
