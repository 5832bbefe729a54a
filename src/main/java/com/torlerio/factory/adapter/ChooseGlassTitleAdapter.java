/*
 * Renders a row of category tabs from GlassList labels and keeps one tab highlighted. selectPos
 * holds the highlighted index and starts at 0. A tap moves it, redraws every tab, then tells the
 * onClickSelect callback which position was picked, so the host can load that category's glasses.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.ChooseGlassBean;

import java.util.List;

public class ChooseGlassTitleAdapter extends RecyclerView.Adapter<ChooseGlassTitleAdapter.viewHolder> {
    Context context;
    /**
     * Index of the highlighted tab; 0 highlights the first tab before any tap.
     */
    int selectPos = 0;
    private List<ChooseGlassBean.GlassList> datas;
    private onClickSelect onClickSelect;

    public void setOnClickSelect(onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public ChooseGlassTitleAdapter(Context context, List<ChooseGlassBean.GlassList> datas) {
        this.context = context;
        this.datas = datas;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chooseglass_title, parent, false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Both branches set the text colour and the background, since a recycled holder may carry
        // the other state.
        if (selectPos == position) {//判断是否为选中状态
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color3178f1));
            holder.rl_bg.setBackground(context.getResources().getDrawable(R.drawable.chooseglass_title_bottomline));
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color333333));
            holder.rl_bg.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
        }
        holder.tv_title.setText(datas.get(position).getLabel());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating selectPos before notifyDataSetChanged makes the rebind clear the old
                // tab and highlight this one. The callback runs last and must be registered by
                // then.
                selectPos = position;
                notifyDataSetChanged();
                onClickSelect.onSelect(position);

            }
        });
    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RelativeLayout rl_bg;

        public viewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_bg = itemView.findViewById(R.id.rl_bg);
        }
    }

    public interface onClickSelect {
        void onSelect(int position);
    }
}
