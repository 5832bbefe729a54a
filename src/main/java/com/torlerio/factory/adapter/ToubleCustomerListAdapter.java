/*
 * Binds customer entries into a single row layout, and each item is cast to DangerMem, so the list
 * must hold only that type. Every row gets its avatar and nickname. The statistic texts depend on
 * the mode passed to the constructor. A flag set through setShowLine decides whether the first row
 * shows its divider.
 */
package com.torlerio.factory.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.TroubleCustomerListResponse;
import com.torlerio.factory.utils.GlideUtils;

import java.util.List;

public class ToubleCustomerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This is the only view type registered, so every item's getItemType must return this value
     * for its layout to be found.
     */
    public static final int TYPE_DEFAULT = -1;


    /**
     * When true, only the row at layout position 0 shows view_divider_line, and every other row
     * hides it.
     */
    private boolean isShowLine = false;

    /**
     * Display mode chosen by the caller. Values 1, 2 and 3 select the texts in convert, and any
     * other value leaves those views as laid out.
     */
    private int type = TYPE_DEFAULT;

    public ToubleCustomerListAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_DEFAULT, R.layout.item_rcv_trouble_customer);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        TroubleCustomerListResponse.DangerMem dangerMem = (TroubleCustomerListResponse.DangerMem) item;

        // setGone takes a visible flag, so this branch shows the divider. Every other row, and
        // position 0 when the flag is off, hides it. Because both branches set the view, a
        // recycled holder never keeps a stale divider.
        if (isShowLine && helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.view_divider_line, isShowLine);
        } else {
            helper.setGone(R.id.view_divider_line, false);
        }

        // Loads the photo cropped to a circle, with the same grey circle used as placeholder and
        // error image.
        Glide.with(mContext).load(dangerMem.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.drawable.circle_order_avatar_f3f3f3_360, R.drawable.circle_order_avatar_f3f3f3_360)).into((ImageView) helper.getView(R.id.profile));
        helper.setText(R.id.tv_customer_name, dangerMem.getNickName());

        switch (type) {

            // Mode 1 hides ll_statics_info and builds a sentence from three texts. For example,
            // orderDay 7 shows 注册后, 7天 and 内从未下单一次.
            case 1:
                helper.setGone(R.id.ll_statics_info, false);
                helper.setText(R.id.tv_days_pre, "注册后");
                helper.setText(R.id.tv_pre_make_order_days, dangerMem.getOrderDay() + "天");
                helper.setText(R.id.tv_days_after, "内从未下单一次");
                break;
            // Modes 2 and 3 fill the same views and differ only in their labels. The count gets
            // 笔订单 and the money gets 元 appended, so 3 and 120.5 show "3笔订单" and "120.5元".
            case 2:
                helper.setText(R.id.tv_pre_make_order_days, dangerMem.getOrderDay());
                helper.setText(R.id.tv_statistic_title, "欠款订单:");
                helper.setText(R.id.tv_money_title, "欠款总额:");
                helper.setText(R.id.tv_statistic_value, dangerMem.getOrderTotal() + "笔订单");
                helper.setText(R.id.tv_money_value, dangerMem.getTotalMoney() + "元");
                break;
            case 3:
                helper.setText(R.id.tv_pre_make_order_days, dangerMem.getOrderDay());
                helper.setText(R.id.tv_statistic_title, "累计下单:");
                helper.setText(R.id.tv_money_title, "累计消费：");
                helper.setText(R.id.tv_statistic_value, dangerMem.getOrderTotal() + "笔订单");
                helper.setText(R.id.tv_money_value, dangerMem.getTotalMoney() + "元");
                break;
        }
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    /**
     * Only stores the flag, so rows already bound keep their divider state until they are bound
     * again.
     */
    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
