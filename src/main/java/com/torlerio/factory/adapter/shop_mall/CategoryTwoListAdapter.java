/*
 * Renders second-level category rows in two styles that share one layout; each CategoryItem's item
 * type picks the style. Type 0 rows sit on a grey background that turns white when the item is
 * selected. Type 1 rows stay white and show selection with a visible indicator and blue text.
 * Selection lives on the beans, so the host moves the highlight by changing isSelected and
 * refreshing.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

/**
 * @Description: 分类二级列表
 */

public class CategoryTwoListAdapter extends BaseMultiItemQuickAdapter<CategoryItem, BaseViewHolder> {

    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_TWO = 1;

    private Context context;

    public CategoryTwoListAdapter(Context context, @Nullable List<CategoryItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_category_two);
        // Both types map to the same layout, so they differ only in the styling convert applies.
        addItemType(TYPE_ITEM_TWO, R.layout.item_rcv_category_two);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {

        // Taps on the row reach the host through the adapter's child-click listener.
        helper.addOnClickListener(R.id.ll_category_two);

        if (helper.getItemViewType() == TYPE_ITEM_ONE) {
            // Defaults are reset first because rows are recycled across types and items; the
            // selection check below then sets the final background.
            helper.setBackgroundColor(R.id.ll_category_two, context.getResources().getColor(R.color.colorf5f5f5));
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color333333));
            helper.setVisible(R.id.view_indicator, false);


            if (item.isSelected()) {
                helper.setBackgroundColor(R.id.ll_category_two, context.getResources().getColor(R.color.colorffffff));
            } else {
                helper.setBackgroundColor(R.id.ll_category_two, context.getResources().getColor(R.color.colorf5f5f5));
            }


        } else if (helper.getItemViewType() == TYPE_ITEM_TWO) {
            // Type 1 rows are always white, so selection shows only through the indicator and the
            // text colour.
            helper.setBackgroundColor(R.id.ll_category_two, context.getResources().getColor(R.color.colorffffff));

            if (item.isSelected()) {
                helper.setVisible(R.id.view_indicator, true);
                helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color3178F1));
            } else {
                helper.setVisible(R.id.view_indicator, false);
                helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color333333));
            }


        }

        // The name is set after the styling and passes through TextUtils.replaceBlank.
        helper.setText(R.id.tv_name, TextUtils.replaceBlank(item.getCategoryName()));
    }

}
