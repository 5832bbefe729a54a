/*
 * Lists salesperson names as selectable items, each bound from an UpdateShopSalerBean. A row is
 * drawn in a blue highlighted style when the bean's select flag is set, and in a grey style
 * otherwise. Taps on the name go to the base adapter's child click listener.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.UpdateShopSalerBean;

import java.util.List;

/**
 * 更改业务员adapter
 */

public class UpdateShopSalerAdapter extends BaseMultiItemQuickAdapter<UpdateShopSalerBean, BaseViewHolder> {

    /**
     * This is the only type registered, so each bean's getItemType must return 0 for its layout to
     * be found.
     */
    public static final int TYPE_MSG_MARKET = 0;

    private Context context;
    public UpdateShopSalerAdapter(Context context, @Nullable List<UpdateShopSalerBean> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_updateshopsaler_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UpdateShopSalerBean item) {

        // Taps are reported to the child click listener; convert itself never changes the select
        // flag.
        helper.addOnClickListener(R.id.tv_updateshopsaler);
        helper.setText(R.id.tv_updateshopsaler, item.getName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's style.
        if(item.getSelectFlag()){
            helper.setBackgroundRes(R.id.tv_updateshopsaler, R.drawable.bg_corner_17_solid_f2f7ff_stroke_05_3178f1);
            helper.setTextColor(R.id.tv_updateshopsaler, context.getResources().getColor(R.color.color3178F1));
        }else {
            helper.setBackgroundRes(R.id.tv_updateshopsaler, R.drawable.bg_corner_17_stroke_05_333333);
            helper.setTextColor(R.id.tv_updateshopsaler, context.getResources().getColor(R.color.color333333));
        }

    }
}
