/*
 * Binds product attribute rows as "key：value" text, and forwards a tap on a whole row to the
 * adapter's item click listener with that row's position.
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

public class ProductAttrAdapter extends BaseMultiItemQuickAdapter<MachineDateBean.ItemsBean, BaseViewHolder> {

    public final static int TYPE_ITEM_ONE = 0;
    public final static int TYPE_ITEM_HEADER = 1;
    private Context context;


    public ProductAttrAdapter(Context context, @Nullable List<MachineDateBean.ItemsBean> data) {
        super(data);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_product_attr);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MachineDateBean.ItemsBean item) {
        // The lambda fetches the listener and the layout position only when tapped, so the
        // reported position is current. An item click listener must be set before any row is
        // tapped.
        holder.itemView.setOnClickListener(view -> getOnItemClickListener().onItemClick(ProductAttrAdapter.this,holder.itemView,holder.getLayoutPosition()));
            // The key and the value are joined with a full-width colon, so a key Size and value L
            // show as "Size：L".
            holder.setText(R.id.tv_attr,item.getAttrKey()+"："+item.getAttrValue());

    }


}
