/*
 * Supplies the grid cells for one search-order group. Each cell shows an item name, its order
 * count with a unit suffix, and an image that Glide loads from the item's bgColor value. getView
 * inflates a cell only when no recycled view is offered, and otherwise reuses the holder stored in
 * the view's tag. setDrawable separately turns a color string into a left-to-right gradient with
 * rounded corners.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.SearchOrderItemBean;

import java.util.List;

public class SearchOrderItemAdapter extends BaseAdapter {
    Context context;
    List<SearchOrderItemBean.SearchOrderListItem.Item> items;

    public SearchOrderItemAdapter(Context context, List<SearchOrderItemBean.SearchOrderListItem.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and do not stay with an item
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // resolved against the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_searchorder_item, null);
            holder = new ViewHolder();
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.img = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            // Recycled cells carry the holder stored in their tag, which skips repeated
            // findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        // The unit suffix is appended to the count string, so a count of "5" shows as 5 followed
        // by the suffix.
        holder.tv_num.setText(items.get(position).getOrderNum().concat("笔"));
        holder.tv_type.setText(items.get(position).getItemName());
        // bgColor is handed to Glide as the image source; it is not parsed as a color here.
        Glide.with(context).load(items.get(position).getBgColor()).into(holder.img);
        return convertView;
    }

    public GradientDrawable setDrawable(String color) {
        // 开始颜色和结束颜色，未设置的保持为0
        int[] colors = new int[2];
        // Empty or null input sets only a fixed default start color. Input containing a comma is
        // split into start and end colors, and any other value is parsed as the single start
        // color, with the end left at 0.
        if (TextUtils.isEmpty(color)) {
            colors[0] = Color.parseColor("#777777");
        }else if (color.contains(",")) {
            String[] bgs = color.split(",");
            // Each half of a pair is parsed only if it is longer than six characters. For example,
            // "#FF0000" (7 characters) is parsed, while "FF0000" (6 characters) is skipped and its
            // slot stays 0.
            if (bgs[0].length() > 6)
                colors[0] = Color.parseColor(bgs[0]);
            if (bgs[1].length() > 6)
                colors[1] = Color.parseColor(bgs[1]);
        }else{
            colors[0] = Color.parseColor(color);
        }
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);// 创建drawable
        gradient.setCornerRadius(2f);
        return gradient;
    }

    class ViewHolder {
        TextView tv_type, tv_num;
        ImageView img;
    }
}
