/*
 * Shows after-sales request types as selectable rows. For ordinary rows, convert switches border,
 * check icon and text colour between a blue style and a grey style, based on the item's selected
 * flag. Selection is stored on the CategoryItem beans, so the host moves the highlight by changing
 * isSelected and refreshing the adapter.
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

/**
 * @Description: 申请售后类型
 */

public class ApplySaleOutListAdapter extends BaseMultiItemQuickAdapter<CategoryItem, BaseViewHolder> {

    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;

    private Context context;

    public ApplySaleOutListAdapter(Context context, @Nullable List<CategoryItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_apply_sale_out);
        // Header rows have their own layout, but convert sets nothing on them, so what they show
        // comes from the layout alone.
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_apply_sale_out_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {

        // Dispatches on the row's registered view type; only type 0 is filled here.
        switch (helper.getItemViewType()) {
            case TYPE_ITEM_ONE:
                helper.setText(R.id.tv_header, item.getName());

                // Both branches set background, icon and text colour, so a recycled row never
                // keeps the styling of an item bound to it earlier.
                if (item.isSelected()) {
                    helper.setBackgroundRes(R.id.ll_sale_out, R.drawable.bg_corner_2_stroke_1_3178f1);
                    helper.setImageResource(R.id.iv_select_flag, R.mipmap.icon_apply_sale_out);
                    helper.setTextColor(R.id.tv_header, context.getResources().getColor(R.color.color3178F1));

                } else {
                    helper.setBackgroundRes(R.id.ll_sale_out, R.drawable.bg_corner_2_stroke_1_aaaaaa);
                    helper.setImageResource(R.id.iv_select_flag, R.mipmap.icon_pay_method_unselected);
                    helper.setTextColor(R.id.tv_header, context.getResources().getColor(R.color.color333333));
                }

                break;
        }
    }

}
