/*
 * Lists the glasses of the current category, showing each glass's SPU name and glass type name. A
 * tap passes the chosen Glass to the registered onClickSelect callback, and chooseGlass swaps in
 * another category's glasses.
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
import com.torlerio.factory.data.bean.ChooseGlassBean;

import java.util.List;

public class ChooseGlassContentAdapter extends RecyclerView.Adapter<ChooseGlassContentAdapter.viewHolder>{
    Context context;
    private List<ChooseGlassBean.Glass> datas;
    private onClickSelect onClickSelect;

    public void setOnClickSelect(com.torlerio.factory.adapter.ChooseGlassContentAdapter.onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public ChooseGlassContentAdapter(Context context, List<ChooseGlassBean.Glass> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces the contents of the list given to the constructor in place instead of swapping the
     * reference, so that same list object changes for anyone else holding it. Every row is then
     * redrawn.
     */
    public void chooseGlass(List<ChooseGlassBean.Glass> data){
        this.datas.clear();
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chooseglass_content, parent, false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.tv_size.setText(datas.get(position).getSpuName());
        holder.tv_name.setText(datas.get(position).getGlassTypeName());

        // The listener captures the position from this bind. setOnClickSelect must be called
        // before rows can be tapped, since the callback is used without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelect.onSelect(datas.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_size;

        public viewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
        }
    }

    /**
     * Receives the Glass entry of the tapped row.
     */
    public interface onClickSelect {
        void onSelect(ChooseGlassBean.Glass data);
    }
}
