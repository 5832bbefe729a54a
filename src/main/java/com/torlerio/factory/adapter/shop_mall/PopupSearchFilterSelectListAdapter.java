/*
 * Binds filter attributes in a search popup. Header rows show an attribute name, and option rows
 * show a value styled by the bean's selected flag. Each bean's item type picks one of the two
 * layouts registered in the constructor. The host changes the selected flags and rebinds to update
 * the look.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.AttributeItem;

import java.util.List;

public class PopupSearchFilterSelectListAdapter extends BaseMultiItemQuickAdapter<AttributeItem, BaseViewHolder> {

    public final static int TYPE_ITEM_ONE = 0;
    public final static int TYPE_ITEM_HEADER = 1;
    private Context context;


    public PopupSearchFilterSelectListAdapter(Context context, @Nullable List<AttributeItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_popup_search_filter_select_list);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_popup_search_filter_select_list_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AttributeItem item) {
        // Any type other than the option type, including the header type, falls into the else
        // branch and shows only the attribute name.
        if(holder.getItemViewType() == TYPE_ITEM_ONE) {
            // A selected option gets a blue border, blue text and a visible delete icon. An
            // unselected option gets a grey border and dark text, and the icon is made invisible.
            if (item.isSelected()) {
                holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_2_stroke_1_3178f1);
                holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color3178F1));
                holder.setVisible(R.id.iv_delete_btn,true);
            } else {
                holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_2_stroke_cccccc);
                holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color333333));
                holder.setVisible(R.id.iv_delete_btn,false);
            }

            // Option rows show the attribute value, while header rows show the attribute name
            // instead.
            holder.setText(R.id.tv_title,item.getAttrValue());
        }else{
            holder.setText(R.id.tv_title,item.getAttrName());
        }

    }


}
