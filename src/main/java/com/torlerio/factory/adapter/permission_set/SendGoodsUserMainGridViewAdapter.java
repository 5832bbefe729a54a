/*
 * Feeds a grid of statistics cells from BusinessIndexStatisticsBean items through the ListAdapter
 * contract. getView inflates a cell only when no recycled view is given, and it caches the child
 * views in a ViewHolder stored as the view's tag. Recycled views reuse that holder. Each cell
 * shows the bean's title and its current count followed by the unit 笔.
 */
package com.torlerio.factory.adapter.permission_set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.BusinessIndexStatisticsBean;

import java.util.List;

public class SendGoodsUserMainGridViewAdapter extends BaseAdapter {


    public static final int TYPE_BUSINESS_MONEY = 0;
    public static final int TYPE_TODAY_PROMOTE = 1;
    public static final int TYPE_TODAY_ORDER_COUNT = 2;
    public static final int TYPE_TODAY_MAKE_ORDER = 3;

    private List<BusinessIndexStatisticsBean> commonBeans;

    private Context context;

    private int[] contentTextColors = new int[]{R.color.colorF92E40, R.color.colorFB9800, R.color.color3178F1, R.color.color32C98C}; //内容color
    private String[] contentTextUnits = new String[]{"元", "元", "笔", "人"}; //内容unit

    private boolean isShowLine = false;

    public SendGoodsUserMainGridViewAdapter(Context context, List<BusinessIndexStatisticsBean> commonBeans) {
        this.context = context;
        this.commonBeans = commonBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return commonBeans == null ? 0 : commonBeans.size();
    }

    @Override
    public BusinessIndexStatisticsBean getItem(int position) {
        return commonBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View itemView = null;

        // Inflating with attachToRoot false leaves attaching to the grid. The holder set as tag
        // here is what the else branch reads back.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            itemView = LayoutInflater.from(context).inflate(R.layout.item_rcv_send_goods_user_main, parent, false);

            viewHolder.tv_current_value = itemView.findViewById(R.id.tv_current_value);;
            viewHolder.tv_title = itemView.findViewById(R.id.tv_title);;
            viewHolder.view = itemView.findViewById(R.id.root_view);


            itemView.setTag(viewHolder);

        } else {
            itemView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BusinessIndexStatisticsBean bean = getItem(position);



        // The count is joined with the unit, so 5 becomes "5笔".
        String currentValue = bean.getCurrentCount() + "笔";

        viewHolder.tv_current_value.setText(currentValue);

        viewHolder.tv_title.setText(bean.getTitle());

        return itemView;
    }

    /**
     * Caches the child views found once per inflated cell, so rebinding a recycled cell skips
     * findViewById.
     */
    class ViewHolder {

        TextView tv_current_value;

        TextView tv_title;

        LinearLayout view;
    }
}
