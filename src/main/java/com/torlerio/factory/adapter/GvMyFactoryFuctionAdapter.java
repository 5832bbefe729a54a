/*
 * Feeds a grid or list of CommonBean entries into rows built from
 * item_rcv_my_factory_common_layout, each showing an icon, a name and a sub label. getView
 * inflates a row only when no recycled view is passed, keeps the row's four child views in a
 * ViewHolder stored as its tag, then fills them from getItem. The last row hides its right divider
 * line, so the final cell has no trailing separator.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

/**
 * description: 我的工厂功能
 **/
public class GvMyFactoryFuctionAdapter extends BaseAdapter {

    private Context context;
    private List<CommonBean> commonBeanList;

    public GvMyFactoryFuctionAdapter(Context context, List<CommonBean> commonBeanList) {
        this.context = context;
        this.commonBeanList = commonBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the host view asks for no positions instead of
        // failing.
        return commonBeanList == null ? 0 :commonBeanList.size();
    }

    @Override
    public CommonBean getItem(int position) {
        return commonBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Keeps the looked-up child views so that a recycled row skips the findViewById calls.
     */
    class ViewHolder {

        ImageView icon;
        TextView text;
        TextView tv_bottom_label;
        View view_right_line;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        View rowView;
        if (convertView == null) {

            holder = new ViewHolder();

            rowView = inflater.inflate(R.layout.item_rcv_my_factory_common_layout, parent, false);

            holder.icon = rowView.findViewById(R.id.icon);
            holder.text = rowView.findViewById(R.id.name);
            holder.tv_bottom_label = rowView.findViewById(R.id.tv_bottom_label);
            holder.view_right_line = rowView.findViewById(R.id.view_right_line);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            // Recycled rows come from this same method, so their tag is the holder set in the
            // inflate branch.
            holder = (ViewHolder) rowView.getTag();
        }


        CommonBean commonBean = getItem(position);

        holder.icon.setImageResource(commonBean.getResourse());
        holder.text.setText(commonBean.getName());
        holder.tv_bottom_label.setText(commonBean.getSubName());

        // INVISIBLE keeps the line's space, unlike GONE. The else branch resets the line because a
        // recycled view may come from the last position. Example: with 4 items, only position 3
        // hides its line.
        if (position == getCount() - 1){
            holder.view_right_line.setVisibility(View.INVISIBLE);
        }else{
            holder.view_right_line.setVisibility(View.VISIBLE);
        }

        return rowView;
    }
}
