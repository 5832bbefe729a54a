/*
 * Binds product specification options for a selection dialog. Each SpecInfo is either a header row
 * naming an attribute or an option row holding one of its values. The library picks the layout
 * from each item's type, and convert styles option rows from the item's enabled and selected
 * flags.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;

import java.util.List;

public class SelectProductSpecListAdapter extends BaseMultiItemQuickAdapter<ProductDetailInfoResponseBean.SpecInfo, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;

    private Context context;

    public SelectProductSpecListAdapter(Context context, @Nullable List<ProductDetailInfoResponseBean.SpecInfo> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_dialog_select_product_spec_list);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_dialog_select_product_spec_list_header);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProductDetailInfoResponseBean.SpecInfo data) {
        // For option rows, disabled wins over selected: a disabled item gets the eeeeee border and
        // text even if its selected flag is set. Enabled items are f44a4a when selected and 707070
        // otherwise. The delete icon is hidden in all three cases.
        if (holder.getItemViewType() == TYPE_ITEM_ONE) {
            if (data.isEnabled()) {
                if (data.isSelected()) {
                    holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_1_stroke_05_f44a4a);
                    holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.colorf44a4a));
                    holder.setVisible(R.id.iv_delete_btn, false);
                } else {
                    holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_1_stroke_05_707070);
                    holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color707070));
                    holder.setVisible(R.id.iv_delete_btn, false);
                }
            } else {
                holder.setBackgroundRes(R.id.ll_content_container, R.drawable.bg_corner_1_stroke_05_eeeeee);
                holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.coloreeeeee));
                holder.setVisible(R.id.iv_delete_btn, false);
            }
            holder.setText(R.id.tv_title, data.getAttribValue());
        } else {
            // Header rows show the attribute name rather than a value.
            holder.setText(R.id.tv_title, data.getAttribName());
        }
    }
}
