/*
 * Adapter for CategoryItem rows with one registered layout; convert binds nothing, so each row
 * shows item_rcv_pop_second_type_list exactly as inflated.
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

public class ShopMallSecondTypeAdapter extends BaseMultiItemQuickAdapter<CategoryItem, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;//第一item布局
    private Context context;

    public ShopMallSecondTypeAdapter(Context context, @Nullable List<CategoryItem> data) {
        super(data);
        // Items need to report TYPE_ITEM_ONE from getItemType() to be given this layout.
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_pop_second_type_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
    }
}
