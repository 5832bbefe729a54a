/*
 * Binds category choices for a search popup as single-layout rows. Each row's border and text
 * colour come from the bean's selected flag. The adapter keeps no selection of its own: the host
 * changes the flags on the beans and rebinds.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;

import java.util.List;

public class PopupSearchCategoryListAdapter extends BaseMultiItemQuickAdapter<CategoryItem, BaseViewHolder> {

    public final static int TYPE_ITEM_ONE = 0;
    private Context context;


    public PopupSearchCategoryListAdapter(Context context, @Nullable List<CategoryItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_popup_search_category_list);
        // The context is kept so convert can resolve colour resources.
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_title, item.getName());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state. Selected rows get the blue stroked drawable and blue text; the others get a
        // white background and dark grey text.
        if(item.isSelected()){
            holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_2_stroke_1_3178f1);
            holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color3178F1));
        }else{
            holder.setBackgroundRes(R.id.ll_content_container, R.color.colorffffff);
            holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color333333));
        }
    }


}
