/*
 * Binds supplier choices in a search filter popup. Option rows use the supplier layout, and header
 * rows reuse the attribute filter's header layout. Both kinds display the saler name, but only
 * option rows change their border and text colour according to the bean's selected flag.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.SalerInfoList;

import java.util.List;

public class PopupSearchFilterSuppilerListAdapter extends BaseMultiItemQuickAdapter<SalerInfoList, BaseViewHolder> {

    public final static int TYPE_ITEM_ONE = 0;
     public final static int TYPE_ITEM_HEADER = 1;
    private Context context;


    public PopupSearchFilterSuppilerListAdapter(Context context, @Nullable List<SalerInfoList> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_popup_search_filter_select_supplier_list);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_popup_search_filter_select_list_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SalerInfoList item) {
        // The header branch writes the same saler name field as the option branch, only without
        // the selection styling.
        if(holder.getItemViewType() == TYPE_ITEM_ONE) {
            // Each branch sets both the background and the text colour, so a recycled row does not
            // keep the previous row's selection look.
            if (item.isSelected()) {
                holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_2_stroke_1_3178f1);
                holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color3178F1));
            } else {
                holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_2_stroke_cccccc);
                holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color333333));
            }
            holder.setText(R.id.tv_title,item.getSalerName());
        }else{
            holder.setText(R.id.tv_title,item.getSalerName());
        }

    }


}
