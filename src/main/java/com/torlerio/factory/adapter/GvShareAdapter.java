/*
 * Feeds CommonBean entries into rows of common_layout_two, showing each entry's icon and name.
 * getView reuses a recycled row when one is passed, reading the cached ViewHolder from its tag.
 * Otherwise it inflates the layout and stores a new holder as the tag.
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

public class GvShareAdapter extends BaseAdapter {

    private Context context;
    private List<CommonBean> commonBeanList;

    public GvShareAdapter(Context context, List<CommonBean> commonBeanList) {
        this.context = context;
        this.commonBeanList = commonBeanList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than throwing.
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

    class ViewHolder {

        ImageView icon;
        TextView text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        View rowView;
        if (convertView == null) {

            holder = new ViewHolder();

            // Passing parent with attachToRoot false applies the parent's layout params to the row
            // without adding it, because the adapter view attaches the row itself.
            rowView = inflater.inflate(R.layout.common_layout_two, parent, false);

            holder.icon = rowView.findViewById(R.id.icon);
            holder.text = rowView.findViewById(R.id.name);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            // The tag is the holder that was stored when this row was first inflated.
            holder = (ViewHolder) rowView.getTag();
        }


        CommonBean commonBean = getItem(position);

        holder.icon.setImageResource(commonBean.getResourse());
        holder.text.setText(commonBean.getName());

        return rowView;
    }
}
