/*
 * Renders permission roles as rows, using one layout for type 0 items cast to
 * PermissionSetListItem. The row at layout position 0 gets fixed text for the 发货员 role with two
 * rules. Every other row gets the 接单员 role with three rules. Only the person count comes from the
 * bean. Rules are built as HTML through Html.fromHtml so key words show in blue against dark grey.
 */
package com.torlerio.factory.adapter.permission_set;

import android.support.annotation.NonNull;
import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.permission_set.PermissionSetListItem;

import java.util.List;

public class PermissionSetListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean isShowLine = false;
    public static final int TYPE_DEFAULT = 0;

    private int type = -1;

    public PermissionSetListAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_DEFAULT, R.layout.item_rcv_permission_set);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Items must be PermissionSetListItem, or this cast throws ClassCastException.
        PermissionSetListItem bean = (PermissionSetListItem) item;

        // The row's position, not its bean data, picks the role, so the first row always shows the
        // same role text.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_permission_rule_one, Html.fromHtml("<font color=\"#333333\"><strong>1.</strong></font><font color=\"#333333\">可将</font><font color=\"#3178F1\">" + "生产中" + "</font><font color=\"#333333\">的订单修改为</font><font color=\"#3178F1\">已发货</font><font color=\"#333333\">状态</font>"));
            helper.setText(R.id.tv_permission_rule_two, Html.fromHtml("<font color=\"#333333\"><strong>2.</strong></font><font color=\"#333333\">可将</font><font color=\"#3178F1\">" + "未付款" + "</font><font color=\"#333333\">的订单分享给客户进行付款</font>"));
            // setGone(id, false) makes the view GONE, and true makes it visible. Both branches set
            // the divider and the third rule, so a recycled row does not keep the other branch's
            // state.
            helper.setGone(R.id.view_divider_line, false);

            helper.setText(R.id.tv_permission_name,"发货员");

            helper.setGone(R.id.tv_permission_rule_three, false);

        } else {
            helper.setText(R.id.tv_permission_rule_one, Html.fromHtml("<font color=\"#333333\"><strong>1.</strong></font><font color=\"#333333\">可修改订单状态为:</font><font color=\"#3178F1\">未发车间、生产中、已发货</font>"));
            helper.setText(R.id.tv_permission_rule_two, Html.fromHtml("<font color=\"#333333\"><strong>2.</strong></font><font color=\"#333333\">可对订单进行:</font><font color=\"#3178F1\">取消订单、删除订单</font>"));
            helper.setText(R.id.tv_permission_rule_three, Html.fromHtml("<font color=\"#333333\"><strong>3.</strong></font><font color=\"#333333\">可将</font><font color=\"#3178F1\">未付款</font><font color=\"#333333\">的订单分享给客户进行付款</font>"));
            helper.setGone(R.id.view_divider_line, true);
            helper.setGone(R.id.tv_permission_rule_three, true);

            helper.setText(R.id.tv_permission_name,"接单员");

        }
        // Appending "" turns the count into text, so 3 becomes "3". An int passed to setText would
        // be read as a string resource id.
        helper.setText(R.id.tv_permission_count, bean.getPersonCount() + "");

    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
