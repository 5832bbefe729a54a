package com.torlerio.factory.adapter.shop_mall;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlerio.factory.R;

import java.util.List;

/**
 * Endless list of text lines: the count is Integer.MAX_VALUE (zero when mData is empty) and positions wrap onto mData.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final List<String> mData;

    public AutoPollAdapter(List<String> data) {
        this.mData = data;
    }

    @Override
    public AutoPollAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_poll, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        // The position is taken modulo the data size, so with 3 strings position 7 shows index 1.
        // An empty list gives a count of zero, so nothing is bound.
        final String item = mData.get(position % mData.size());
        holder.tv.setText(item);
    }

    @Override
    public int getItemCount() {
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_content);
        }
    }
}
