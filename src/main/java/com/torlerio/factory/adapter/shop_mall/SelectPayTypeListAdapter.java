/*
 * Feeds a list-style AdapterView with payment-method rows, each showing a CommonBean's icon
 * resource and name. Rows are recycled through a ViewHolder kept in the view's tag, so inflation
 * and child lookups happen only for new rows.
 */
package com.torlerio.factory.adapter.shop_mall;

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

public class SelectPayTypeListAdapter extends BaseAdapter {
    private Context context;
    private List<CommonBean> commonBeanList;

    public SelectPayTypeListAdapter(Context context, List<CommonBean> commonBeans) {
        this.context = context;
        this.commonBeanList = commonBeans;
    }

    public int getCount() {
        // A null list counts as empty, so the host view shows no rows instead of failing.
        return this.commonBeanList == null ? 0 : this.commonBeanList.size();
    }

    public CommonBean getItem(int position) {
        return commonBeanList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its children looked up. A recycled row carries its
        // holder in the tag set below. Both paths then rebind the icon and text for the current
        // position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rcv_select_pay_type_list, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.text = (TextView) convertView.findViewById(R.id.name);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonBean bean = getItem(position);
        holder.icon.setImageResource(bean.getResourse());
        holder.text.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView text;
    }
}
