/*
 * Feeds a grid of function entries from CommonBean items. It inflates common_layout only for cells
 * that are not being reused, and caches the icon, name and pending mark in a tag-held ViewHolder.
 * Each cell shows the bean's icon and name, and the pending mark depends on both the layout type
 * and the entry type.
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

public class GvFuctionAdapter extends BaseAdapter {
    private Context context;
    private List<CommonBean> commonBeanList;
    public GvFuctionAdapter(Context context, List<CommonBean> commonBeanList){
        this.context=context;
        this.commonBeanList=commonBeanList;
    }
    @Override
    public int getCount() {
        // A null list gives zero cells, while getItem indexes the list without that check.
        return commonBeanList==null?0:commonBeanList.size();
    }

    @Override
    public CommonBean getItem(int position) {
        return commonBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Reused cells take the holder stored in their tag. Only new cells are inflated and
        // searched for children.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_layout, parent,false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.text = (TextView) convertView.findViewById(R.id.name);
            viewHolder.mark = (TextView) convertView.findViewById(R.id.pending);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

       CommonBean commonBean=getItem(position);
       viewHolder.icon.setImageResource(commonBean.getResourse());
       viewHolder.text.setText(commonBean.getName());
       // Layout type 1 removes the mark with GONE. Otherwise INVISIBLE hides the mark but keeps
       // its space in the cell.
       if(commonBean.getLayoutType()==1){
           viewHolder.mark.setVisibility(View.GONE);
       }else {
           // the pending mark is shown only for type 4
           viewHolder.mark.setVisibility(commonBean.getType() == 4 ? View.VISIBLE : View.INVISIBLE);
       }

        return convertView;
    }
    class ViewHolder{
        ImageView icon;
        TextView mark;
        TextView text;
    }
}
