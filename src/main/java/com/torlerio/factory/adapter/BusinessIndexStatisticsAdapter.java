/*
 * Feeds a ListView-style grid of today-versus-yesterday business figures from a list of
 * BusinessIndexStatisticsBean. Each bean's item type, from 0 to 3, selects how the values are
 * formatted and also indexes the parallel colour and unit arrays. The money types show two-decimal
 * amounts in 元, and the count types show whole numbers with 笔 or 人. Row views are reused through a
 * ViewHolder stored as the view's tag.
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
import com.torlerio.factory.data.bean.BusinessIndexStatisticsBean;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

/**
 * 业务数据(今日)
 */
public class BusinessIndexStatisticsAdapter extends BaseAdapter {
    //数值为0 1的时候使用默认
    public static final int TYPE_BUSINESS_MONEY = 0; //营业额
    public static final int TYPE_TODAY_PROMOTE = 1; //业绩
    public static final int TYPE_TODAY_ORDER_COUNT = 2;//今日订单
    public static final int TYPE_TODAY_MAKE_ORDER = 3;//今日开单
    /**
     * Indexed by item type, and entry i pairs with the unit at the same index below, so both
     * arrays must keep four entries in the order of the TYPE_ constants.
     */
    private int[] contentTextColors = new int[]{R.color.colorF92E40, R.color.colorFB9800, R.color.color3178F1, R.color.color32C98C};
    private String[] contentTextUnits = new String[]{"元", "元", "笔", "人"};

    private boolean isShowLine = false;
    private List<BusinessIndexStatisticsBean> commonBeans;//使用这个对象来转换
    private Context context;


    public BusinessIndexStatisticsAdapter(Context context, List<BusinessIndexStatisticsBean> commonBeans) {
        this.context = context;
        this.commonBeans = commonBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        if (commonBeans == null) return 0;
        return commonBeans.size();
    }

    @Override
    public BusinessIndexStatisticsBean getItem(int position) {
        return commonBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row view inflates the layout and caches its child views in the tag.
        // Later calls with a recycled view read that cache instead of searching the view tree
        // again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_rcv_business_index_statistics, parent, false);
            viewHolder.tv_business_title_label = convertView.findViewById(R.id.tv_business_title_label);
            viewHolder.tv_business_value = convertView.findViewById(R.id.tv_business_value);
            viewHolder.tv_business_value_unit = convertView.findViewById(R.id.tv_business_value_unit);
            viewHolder.tv_business_yes_value = convertView.findViewById(R.id.tv_business_yes_value);
            viewHolder.tv_business_yes_value_unit = convertView.findViewById(R.id.tv_business_yes_value_unit);
            viewHolder.rootView = convertView.findViewById(R.id.root_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BusinessIndexStatisticsBean data = getItem(position);
        // Types 0 and 1 are amounts passed to RxDataTool.format2Decimals as strings, and types 2
        // and 3 are counts printed as they are. Example: type 3 with a current count of 5 prints 5
        // in the fourth colour with the unit 人.
        switch (data.getItemType()) {
            case TYPE_BUSINESS_MONEY:
            case TYPE_TODAY_PROMOTE:
                viewHolder.tv_business_value.setText(RxDataTool.format2Decimals(data.getCurrentValue()+""));

                viewHolder.tv_business_yes_value.setText(RxDataTool.format2Decimals(data.getYesterdayValue()+""));
                break;
            case TYPE_TODAY_ORDER_COUNT:
            case TYPE_TODAY_MAKE_ORDER:
                viewHolder.tv_business_value.setText(data.getCurrentCount()+"");

                viewHolder.tv_business_yes_value.setText(data.getYesterdayCount()+"");
                break;
        }

        viewHolder.tv_business_title_label.setText(data.getTitle());
        // The item type is used directly as an array index, so a type outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException here.
        viewHolder.tv_business_value.setTextColor(context.getResources().getColor(contentTextColors[data.getItemType()]));
        viewHolder.tv_business_value_unit.setTextColor(context.getResources().getColor(contentTextColors[data.getItemType()]));
        viewHolder.tv_business_value_unit.setText(contentTextUnits[data.getItemType()]+"");
        viewHolder.tv_business_yes_value_unit.setText(contentTextUnits[data.getItemType()]+"");
        return convertView;
    }

    class ViewHolder {
        LinearLayout rootView;
        TextView tv_business_title_label;//标题
        TextView tv_business_value;//值
        TextView tv_business_value_unit;//值得单位
        TextView tv_business_yes_value;//昨日值
        TextView tv_business_yes_value_unit;//昨日值的单位
    }
}
