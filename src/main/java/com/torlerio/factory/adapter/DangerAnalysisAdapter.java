/*
 * Binds a sectioned risk-analysis list in which every row is a BusinessRiskItemBean, and the row's
 * item type picks its layout. The constructor maps each view-type constant to a layout. convert
 * then branches on the holder's view type to fill one of three kinds of row: section headers,
 * empty-state placeholders, or risk rows that compare the current warning count with the previous
 * one. Clicks on the modify area of danger rows reach the caller through the adapter's item-child
 * click listener.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.BusinessRiskItemBean;

import java.util.List;

public class DangerAnalysisAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean isShowLine=false;
    public static final int TYPE_CATEGORY_DANGER=0;//主要风险
    public static final int TYPE_CATEGORY_TROUBLE=1;//存在隐患
    public static final int TYPE_TYPE_NAME_TITLE=7;
    public static final int TYPE_TYPE_NAME_ITEM=8;
    public static final int TYPE_TYPE_DIVIDER_LINE=9;//分割线

    /**
     * These are the view types passed to addItemType. Together with 7, 8 and 9 above they form ten
     * distinct keys, 0 to 9. TYPE_CATEGORY_DANGER and TYPE_CATEGORY_TROUBLE share the values 0 and
     * 1 with this group.
     */
    public static final int TYPE_DANGER_ITEM_TITLE=0;
    public static final int TYPE_DANGER_ITEM=1;
    public static final int TYPE_TROUBLE_ITEM_TITLE=2;
    public static final int TYPE_TROUBLE_ITEM=3;
    public static final int TYPE_TROUBLE_ITEM_ALERT=4;
    public static final int TYPE_DANGER_ITEM_EMPTY=5;
    public static final int TYPE_TROUBLE_ITEM_EMPTY=6;
    private int type=-1;

    public DangerAnalysisAdapter(List<MultiItemEntity> data,int type) {
        super(data);
        addItemType(TYPE_DANGER_ITEM_TITLE, R.layout.item_rcv_danger_item_title);
        addItemType(TYPE_DANGER_ITEM, R.layout.item_rcv_danger_item);
        addItemType(TYPE_TROUBLE_ITEM_TITLE,R.layout.item_rcv_danger_item_title);
        addItemType(TYPE_TROUBLE_ITEM,R.layout.item_rcv_trouble_item);
        addItemType(TYPE_TROUBLE_ITEM_ALERT,R.layout.item_rcv_trouble_item_alert);
        addItemType(TYPE_TYPE_NAME_TITLE,R.layout.item_rcv_danger_item_title);
        addItemType(TYPE_TYPE_NAME_ITEM,R.layout.item_rcv_trouble_item);
        addItemType(TYPE_DANGER_ITEM_EMPTY,R.layout.layout_empty_danger_analysis);
        addItemType(TYPE_TROUBLE_ITEM_EMPTY,R.layout.layout_empty_danger_analysis);
        addItemType(TYPE_TYPE_DIVIDER_LINE,R.layout.item_rcv_danger_item_divider_line);
        this.type=type;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Every row, including headers and placeholders, must be a BusinessRiskItemBean, or this
        // cast throws ClassCastException.
        BusinessRiskItemBean riskItemBean=(BusinessRiskItemBean)item;
        if(helper.getItemViewType()==TYPE_DANGER_ITEM_TITLE){
            // The header count arrives as a string. "3" gives "主要风险:" with "3项", while "0" drops
            // the colon and clears the count. A non-numeric or null value throws
            // NumberFormatException.
            if(Integer.parseInt(riskItemBean.getWarningOrderNum())>0){
                helper.setText(R.id.tv_title_desc,"主要风险:");
                helper.setText(R.id.tv_danger_type_desc,riskItemBean.getWarningOrderNum()+"项");
            }else{
                helper.setText(R.id.tv_title_desc,"主要风险");
                helper.setText(R.id.tv_danger_type_desc,"");
            }

        }else if(helper.getItemViewType()==TYPE_TROUBLE_ITEM_TITLE){
            if(Integer.parseInt(riskItemBean.getWarningOrderNum())>0){
                helper.setText(R.id.tv_title_desc,"存在隐患:");
                helper.setText(R.id.tv_danger_type_desc,riskItemBean.getWarningOrderNum()+"项");
            }else{
                helper.setText(R.id.tv_title_desc,"存在隐患");
                helper.setText(R.id.tv_danger_type_desc,"");
            }

        }else if(!(helper.getItemViewType()==TYPE_DANGER_ITEM||helper.getItemViewType()==TYPE_TROUBLE_ITEM||
        helper.getItemViewType()==TYPE_TROUBLE_ITEM_ALERT)){
            // This branch is reached for every view type except 0 to 4. Only the two empty types
            // bind anything here, so divider and type-name rows (7 to 9) keep their layout exactly
            // as inflated.
            if(helper.getItemViewType()==TYPE_DANGER_ITEM_EMPTY){//主要风险为空状态显示
                helper.setText(R.id.tv_empty, "暂无风险");
                helper.setImageResource(R.id.iv_empty,R.mipmap.icon_danger_danger_empty);
            }else if(helper.getItemViewType()==TYPE_TROUBLE_ITEM_EMPTY){
                helper.setText(R.id.tv_empty, "暂无隐患");
                helper.setImageResource(R.id.iv_empty,R.mipmap.icon_danger_trouble_empty);
            }

        }else{
            helper.setText(R.id.tv_danger_type_desc,""+riskItemBean.getTypeName());

            String danger_order_Count_unit="";
            // Type ids up to 3 count customers, and higher ids count orders. The unit chosen here
            // is also the suffix of the change badge below.
            if(riskItemBean.getTypeId()<=3){
                danger_order_Count_unit="位";
                helper.setText(R.id.tv_danger_order_count,""+riskItemBean.getWarningOrderNum());
                helper.setText(R.id.tv_danger_order_count_label,"位客户存在该情况");
                helper.setText(R.id.tv_check,"查看客户");
            }else{
                danger_order_Count_unit="笔";
                helper.setText(R.id.tv_danger_order_count,""+riskItemBean.getWarningOrderNum());
                helper.setText(R.id.tv_danger_order_count_label,"笔订单存在该情况");
                helper.setText(R.id.tv_check,"查看订单");
            }

            // This is the change since the previous count. Current 5 and previous 8 give -3, shown
            // as "减少3" plus the unit on the reduce background. Current 8 and previous 5 give +3,
            // shown as "新增3" on the new-add background.
            int rate=Integer.parseInt(riskItemBean.getWarningOrderNum())-Integer.parseInt(riskItemBean.getPreRiskOrderNum());
            // The badge is made visible first because a recycled holder may still have it hidden
            // from an earlier row whose change was zero.
            helper.setGone(R.id.tv_danger_count_rate,true);
            if(rate==0){
                helper.setGone(R.id.tv_danger_count_rate,false);
            }else if(rate<0){
                helper.setBackgroundRes(R.id.tv_danger_count_rate,R.drawable.bg_business_index_danger_reduce);
                helper.setText(R.id.tv_danger_count_rate,"减少"+Math.abs(rate)+danger_order_Count_unit);
            }else if(rate>0){
                helper.setBackgroundRes(R.id.tv_danger_count_rate,R.drawable.bg_business_index_danger_new_add);
                helper.setText(R.id.tv_danger_count_rate,"新增"+rate+danger_order_Count_unit);
            }
            helper.setText(R.id.tv_danger_type_desc,""+riskItemBean.getTypeName());
            // Only danger rows register the modify area as a child click, so trouble and alert
            // rows raise no child-click event for it.
            if(helper.getItemViewType()==TYPE_DANGER_ITEM) {
                helper.addOnClickListener(R.id.ll_modify_danger);
            }


        }
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
