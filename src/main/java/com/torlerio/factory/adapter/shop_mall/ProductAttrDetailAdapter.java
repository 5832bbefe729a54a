/*
 * Binds product attribute detail rows, putting each attribute's key and value into separate text
 * views of one layout. Only the option type is registered with a layout, so each bean is expected
 * to carry that item type.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.MachineDateBean;

import java.util.List;

public class ProductAttrDetailAdapter extends BaseMultiItemQuickAdapter<MachineDateBean.ItemsBean, BaseViewHolder> {

    public final static int TYPE_ITEM_ONE = 0;
    public final static int TYPE_ITEM_HEADER = 1;
    private Context context;


    public ProductAttrDetailAdapter(Context context, @Nullable List<MachineDateBean.ItemsBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_product_attr_detail);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MachineDateBean.ItemsBean item) {
            // The key fills the type label and the value fills the attribute text. No click
            // handling is attached to these rows.
            holder.setText(R.id.tv_attr_type,item.getAttrKey());
            holder.setText(R.id.tv_attr,item.getAttrValue());
    }


}
