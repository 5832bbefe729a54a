/*
 * Shows a row of string labels in which exactly one row, at index selectPos, is drawn as checked
 * with white text. A tap on a row stores its index, reports it through OnClickSelect and redraws
 * every row so that only the new selection is highlighted.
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

import java.util.ArrayList;
import java.util.List;

public class CustomerPositionTypeAdapter extends RecyclerView.Adapter<CustomerPositionTypeAdapter.ViewHolder> {
    private List<String> datas = new ArrayList<>();
    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    int selectPos = 0;
    Context context;

    public void setOnClickSelect(OnClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    /**
     * Called on every tap without a null check, so it has to be set before rows can be tapped.
     */
    private OnClickSelect onClickSelect;

    public interface OnClickSelect {
        void onSelect(int pos);
    }


    public CustomerPositionTypeAdapter(Context context, List<String> datas) {
        this.context = context;
        // The list is kept by reference, so changes to it show up only after a notify call.
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_customerpos_type, viewGroup, false);
        return new CustomerPositionTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tv_title.setText(datas.get(i));
        if (selectPos == i) {
            viewHolder.tv_title.setBackground(context.getResources().getDrawable(R.drawable.bg_cuspos_type_checked));
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.colorffffff));
        } else {
            viewHolder.tv_title.setBackground(context.getResources().getDrawable(R.drawable.bg_cuspos_type_uncheck));
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.color333333));
        }
        // The listener captures the index bound here. notifyDataSetChanged rebinds every row, so
        // each row checks selectPos again and the previous selection loses its checked background.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the callback and the redraw, so both see the new
                // selection.
                selectPos = i;
                onClickSelect.onSelect(i);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);

        }
    }

}
