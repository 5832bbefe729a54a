/*
 * Binds the business-warning list, where each entry is a MultiItemEntity whose item type picks
 * both the row layout and the binding branch. Type 0 rows are BusinessRiskItemBean overdue-order
 * counts and type 1 rows are BusinessTroubleItemBean untracked-signing counts. Both show a total
 * and, only when it is positive, a 新增 increase badge.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.BusinessRiskItemBean;
import com.torlerio.factory.data.bean.BusinessTroubleItemBean;

import java.util.List;

/**
 * 业务预警 adapter
 */
public class BusinessIndexDangerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder> {
    public static final int TYPE_DANGER_ITEM_TITLE = 0;//超时未更新订单类型标题
    public static final int TYPE_DANGER_ITEM = 1;//超时未更新订单类型
    public static final int TYPE_TROUBLE_ITEM_TITLE = 2;//签单未追踪类型标题
    public static final int TYPE_TROUBLE_ITEM = 3;//签单未追踪类型
    public static final int TYPE_TROUBLE_ITEM_ALERT = 4;//签单未追踪提示
    public static final int TYPE_CATEGORY_DANGER = 0;//超时未更新订单
    public static final int TYPE_CATEGORY_TROUBLE = 1;//签单未追踪

    private boolean isShowLine = false;
    private int type = -1;

    public BusinessIndexDangerAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        // Type -1 rows get the danger layout, but convert binds neither branch for them, so they
        // show the layout as inflated.
        addItemType(-1, R.layout.item_rcv_business_index_danger_item);
        addItemType(TYPE_CATEGORY_DANGER, R.layout.item_rcv_business_index_danger_item);
        addItemType(TYPE_CATEGORY_TROUBLE, R.layout.item_rcv_business_index_touble_item);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, MultiItemEntity item) {
        // The holder's view type is the entity's item type as registered in the constructor, and
        // the cast assumes every type-0 entity is a BusinessRiskItemBean.
        if (helper.getItemViewType() == TYPE_CATEGORY_DANGER) {
            BusinessRiskItemBean entity = (BusinessRiskItemBean) item;

            helper.setText(R.id.tv_danger_type_desc, entity.getTypeName());
            // Both counts arrive as strings, so a null or non-numeric value throws
            // NumberFormatException. Example: warning "7" and pre-warning "4" give 3, shown as
            // 新增3笔, while "4" and "7" give -3 and hide the badge.
            int result = Integer.parseInt(entity.getWarningOrderNum()) - Integer.parseInt(entity.getPreWarningOrderNum());
            if (result <= 0) {
                // setGone with false hides the view as GONE; both states must be set because
                // holders are recycled between rows.
                helper.setGone(R.id.tv_danger_count_rate, false);
            } else {
                helper.setGone(R.id.tv_danger_count_rate, true);
                helper.setText(R.id.tv_danger_count_rate, "新增" + result + "笔");
            }
            helper.setText(R.id.tv_danger_order_count, entity.getWarningOrderNum() + "笔");
        } else if (helper.getItemViewType() == TYPE_CATEGORY_TROUBLE) {
            BusinessTroubleItemBean entity = (BusinessTroubleItemBean) item;
            // Here the increase comes ready-made from the bean instead of being computed as a
            // difference.
            int result = entity.getNewWarningNums();
            if (result <= 0) {
                helper.setGone(R.id.tv_danger_count_rate, false);
            } else {
                helper.setGone(R.id.tv_danger_count_rate, true);
                helper.setText(R.id.tv_danger_count_rate, "新增" + result + "条");
            }
            helper.setText(R.id.tv_danger_order_count, entity.getWarningNums() + "条");
        }
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
