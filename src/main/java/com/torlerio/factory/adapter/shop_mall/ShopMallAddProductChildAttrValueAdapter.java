/*
 * Binds the nested grid cells of ShopMallAddProductBrandAdapter, one cell per extra attribute
 * value, using a single item type whose layout shows the value text.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.AttrValueBean;

import java.util.List;

public class ShopMallAddProductChildAttrValueAdapter extends BaseMultiItemQuickAdapter<AttrValueBean, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;

    private Context context;

    public ShopMallAddProductChildAttrValueAdapter(Context context, @Nullable List<AttrValueBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_attrvalue);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AttrValueBean data) {
        // Only the text is set here; the parent adapter installs the span lookup that sets cell
        // widths and also handles cell clicks.
        holder.setText(R.id.tv_value, data.getValue());
    }
}
