/*
 * ListView adapter that shows consumption rows, each with a title, a sum and a unit from a
 * CommonBean. getView inflates customer_consumption_item once per row view and keeps its TextViews
 * in a ViewHolder stored as the view's tag, so recycled views skip findViewById. A null list
 * counts as empty.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class CustomerComsumptionAdapter extends BaseAdapter {
    private final Context context;
    private List<CommonBean> commonBeans;
    public CustomerComsumptionAdapter(Context context,List<CommonBean> commonBeans){
        this.commonBeans = commonBeans;
        this.context = context;
    }
    @Override
    public int getCount() {
        return commonBeans == null ? 0 : commonBeans.size();
    }

    @Override
    public CommonBean getItem(int position) {
        // Expects a non-null list and a valid index, which getCount guarantees while the list is
        // non-null.
        return commonBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.customer_consumption_item, parent, false);
            holder.title = convertView.findViewById(R.id.title);
            holder.sum = convertView.findViewById(R.id.sum);
            holder.unit = convertView.findViewById(R.id.unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonBean item = getItem(position);
        // The sum field shows the bean's subName; the title shows its name.
        holder.sum.setText(item.getSubName());
        holder.title.setText(item.getName());
        holder.unit.setText(item.getUnit());
        return convertView;
    }


    class ViewHolder {
        TextView title;
        TextView sum;
        TextView unit;
    }
}
