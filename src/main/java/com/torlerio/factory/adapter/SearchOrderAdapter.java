/*
 * Shows search-order groups in a RecyclerView, where each row is a title plus a GridView of that
 * group's items backed by SearchOrderItemAdapter. Tapping a grid cell hands that item bean to the
 * listener registered through setOnClickSelect, so the caller sets it before rows can be tapped.
 * The list passed to the constructor is kept as given, and its size drives getItemCount.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.SearchOrderItemBean;

import java.util.List;

public class SearchOrderAdapter extends RecyclerView.Adapter<SearchOrderAdapter.ViewHolder> {
    private List<SearchOrderItemBean.SearchOrderListItem> datas;
    Context context;
    private SearchOrderAdapter.onClickSelect onClickSelect;

    public void setOnClickSelect(SearchOrderAdapter.onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public SearchOrderAdapter(List<SearchOrderItemBean.SearchOrderListItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @NonNull
    @Override
    public SearchOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_search_order_item, parent, false);
        return new SearchOrderAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchOrderAdapter.ViewHolder holder, int position) {
        holder.tv_title.setText(datas.get(position).getName());
        // A fresh inner adapter is built on every bind, so a recycled row always shows the grid
        // for its current group and not the one it held before.
        SearchOrderItemAdapter adapter = new SearchOrderItemAdapter(context, datas.get(position).getItems());
        holder.gridview.setAdapter(adapter);
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                // position is the outer group index from the bind, and position2 is the cell index
                // inside that group's grid. For example, group 1 and cell 3 send
                // datas.get(1).getItems().get(3).
                onClickSelect.onSelect(datas.get(position).getItems().get(position2));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Callback for a chosen grid cell; it receives the item bean itself rather than its indices.
     */
    public interface onClickSelect {
        void onSelect(SearchOrderItemBean.SearchOrderListItem.Item selectBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        GridView gridview;

        /**
         * The title and grid are looked up once here so that every later bind can reuse them.
         */
        public ViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_title);
            gridview = v.findViewById(R.id.gridview);
        }
    }
}
