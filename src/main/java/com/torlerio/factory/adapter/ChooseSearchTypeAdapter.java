/*
 * Shows a list of search-type labels with one row marked as chosen. The chosen index comes from
 * the constructor. A tap only reports its position to the onClickSelect callback and leaves
 * selectPos unchanged, so moving the highlight is left to the caller.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.factory.R;

import java.util.List;

public class ChooseSearchTypeAdapter extends RecyclerView.Adapter<ChooseSearchTypeAdapter.ViewHolder> {
    /**
     * Index of the highlighted row; a value outside 0 to size-1 leaves every row unhighlighted.
     */
    int selectPos = 0;
    Context context;
    List<String> data;
    private onClickSelect onClickSelect;

    public void setOnClickSelect(com.torlerio.factory.adapter.ChooseSearchTypeAdapter.onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public ChooseSearchTypeAdapter(List<String> data, Context context, int pos) {

        this.data = data;
        this.context = context;
        selectPos = pos;

    }

    @NonNull
    @Override
    public ChooseSearchTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_choose_searchtype, parent, false);
        ViewHolder holder = new ViewHolder(v);


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseSearchTypeAdapter.ViewHolder holder, int position) {
        // The selected row gets the bg_searchtype background, a visible tv_select, a white title
        // and the checked icon. Every other row gets a white background, a hidden tv_select, a
        // dark title and the right-arrow icon. All four properties are set in both branches so
        // recycled rows do not keep stale state.
        if (selectPos == position) {//判断是否为选中状态
            holder.rl_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_searchtype));
            holder.tv_select.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.colorffffff));
            holder.img_right.setImageResource(R.mipmap.ic_searchtype_checked);
        } else {
            holder.rl_bg.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));

            holder.tv_select.setVisibility(View.GONE);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color333333));
            holder.img_right.setImageResource(R.mipmap.right_btn);
        }
        holder.tv_title.setText(data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, and the callback must be registered before any tap.
                onClickSelect.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_select;
        TextView tv_title;
        ImageView img_right;
        RelativeLayout rl_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_select = itemView.findViewById(R.id.tv_select);
            img_right = itemView.findViewById(R.id.img_right);
            rl_bg = itemView.findViewById(R.id.rl_bg);
        }
    }

    public interface onClickSelect {
        void onSelect(int position);
    }
}
