/*
 * Supplies rows to a classic AdapterView from a list of CommonBean. It inflates explain_layout
 * only for views that are not being reused, and caches the child views in a ViewHolder stored as
 * the view's tag. Each row takes its background from getResourse and its three texts from name,
 * sub-name and unit.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CommonBean;

import java.util.List;

public class ExplainAdapter extends BaseAdapter {
    private Context context;
    private List<CommonBean> commonBeans;
    public ExplainAdapter(Context context, List<CommonBean> commonBeans){
        this.context=context;
        this.commonBeans=commonBeans;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, while getItem indexes the list without that check.
        return commonBeans==null?0:commonBeans.size();
    }

    @Override
    public CommonBean getItem(int position) {
        return commonBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Children are inflated and looked up only for a new view. A reused view already carries
        // its holder in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.explain_layout, parent,false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.subtile = (TextView) convertView.findViewById(R.id.subtile);
            viewHolder.explain = (TextView) convertView.findViewById(R.id.explain);
            viewHolder.view=(LinearLayout) convertView.findViewById(R.id.root_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CommonBean commonBean=getItem(position);
        viewHolder.view.setBackgroundResource(commonBean.getResourse());
        viewHolder.title.setText(commonBean.getName());
        viewHolder.subtile.setText(commonBean.getSubName());
        // The explain text comes from the bean's unit field.
        viewHolder.explain.setText(commonBean.getUnit());

        return convertView;
    }
    class ViewHolder{
        TextView title;//标题
        TextView subtile;
        TextView explain;
        LinearLayout view;

    }
}
