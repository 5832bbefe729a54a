/*
 * Registers item_shop_mall_product as the only layout, under TYPE_ITEM_ONE, for CategoryItem rows.
 * Convert sets nothing, so each row shows the layout exactly as inflated, with no item data or
 * click targets bound.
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

public class ShopMallClassifySecondAdapter extends BaseMultiItemQuickAdapter<CategoryItem, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallClassifySecondAdapter(Context context, @Nullable List<CategoryItem> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_shop_mall_product);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, CategoryItem item) {
    }

}
