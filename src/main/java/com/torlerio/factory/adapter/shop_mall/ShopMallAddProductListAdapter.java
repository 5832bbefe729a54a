/*
 * Binds each MachineDateBean as a product card: convert tints the card by position, builds a title
 * from the item's attribute entries, loads the first entry's picture, and hosts a nested
 * two-column grid of the other attributes. Entries with attrId "1", "2" or "3" feed the title, and
 * all other entries go to the nested ProductAttrAdapter. The row's click listener is also handed
 * to that nested adapter.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.MachineDateBean;
import com.torlerio.factory.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：产品列表
 */

public class ShopMallAddProductListAdapter extends BaseMultiItemQuickAdapter<MachineDateBean, BaseViewHolder> {
    /**
     * Item 商品列表
     */
    public static final int TYPE_ITEM_ONE = 0;
    private Context context;

    public ShopMallAddProductListAdapter(Context context, @Nullable List<MachineDateBean> data) {
        super(data);
        // Only TYPE_ITEM_ONE is registered, so rows inflate item_rcv_add_product_list only when
        // the bean reports that type.
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_add_product_list);
        this.context = context;
    }

    /**
     * The whole-row click is forwarded to this adapter's item-click listener with the row's layout
     * position.
     */
    @Override
    protected void convert(@NonNull final BaseViewHolder helper, MachineDateBean item) {
        //设置子控件点击事件
        helper.itemView.setOnClickListener(v -> getOnItemClickListener().onItemClick(ShopMallAddProductListAdapter.this, helper.itemView, helper.getLayoutPosition()));
        LinearLayout llAddProduct = helper.getView(R.id.ll_add_product);
        // The card background cycles through five drawables by adapter position. For example,
        // position 7 gives 7 % 5 = 2 and picks bg_a29a7d_c5, so rows 5 to 9 repeat the colors of
        // rows 0 to 4.
        if (helper.getAdapterPosition() % 5 == 0) {
            llAddProduct.setBackgroundResource(R.drawable.bg_2353c2_c5);
        } else if (helper.getAdapterPosition() % 5 == 1) {
            llAddProduct.setBackgroundResource(R.drawable.bg_4f9aa9_c5);
        } else if (helper.getAdapterPosition() % 5 == 2) {
            llAddProduct.setBackgroundResource(R.drawable.bg_a29a7d_c5);
        } else if (helper.getAdapterPosition() % 5 == 3) {
            llAddProduct.setBackgroundResource(R.drawable.bg_c44f4f_c5);
        } else if (helper.getAdapterPosition() % 5 == 4) {
            llAddProduct.setBackgroundResource(R.drawable.bg_7f6c91_c5);
        }
        // The title is built in a fixed order whatever the list order: the "2" value, then every
        // "1" value, then every "3" value. For "2" a later match replaces an earlier one, while
        // all "1" and "3" matches are appended. Entries 1:"A", 2:"B", 3:"C" give "BAC"; with no
        // entries the title stays empty.
        String attrValue = "";
        if (item.getItems() != null && item.getItems().size() > 0) {
            for (int i = 0; i < item.getItems().size(); i++) {
                if (item.getItems().get(i).getAttrId().equals("2")) {
                    attrValue = item.getItems().get(i).getAttrValue();
                }
            }
            for (int j = 0; j < item.getItems().size(); j++) {
                if (item.getItems().get(j).getAttrId().equals("1")) {
                    attrValue = attrValue + item.getItems().get(j).getAttrValue();
                }
            }
            for (int k = 0; k < item.getItems().size(); k++) {
                if (item.getItems().get(k).getAttrId().equals("3")) {
                    attrValue = attrValue + item.getItems().get(k).getAttrValue();
                }
            }
        }
        helper.setText(R.id.tv_add_product_name, attrValue);
        // The picture always comes from the first entry, whatever its attrId; with no entries,
        // null is passed to Glide along with the default_shop_mall options.
        String pic = item.getItems() != null && item.getItems().size() > 0 ? item.getItems().get(0).getAttrValuePic() : null;
        Glide.with(mContext).load(pic).apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) helper.getView(R.id.iv_add_product));
        // Final so that the span lookup below indexes the same list the nested adapter shows.
        final List<MachineDateBean.ItemsBean> mList = new ArrayList<>();
        if (item.getItems() != null && item.getItems().size() > 0) {
            for (int i = 0; i < item.getItems().size(); i++) {
                if (!item.getItems().get(i).getAttrId().equals("1") && !item.getItems().get(i).getAttrId().equals("2")
                        && !item.getItems().get(i).getAttrId().equals("3")) {
                    mList.add(item.getItems().get(i));
                }
            }
        }
        RecyclerView attrRecyclerView = helper.getView(R.id.rcv_product_attr);
        // A new grid and adapter are built on every bind, so a recycled row never keeps the
        // previous item's attributes.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        ProductAttrAdapter productAttrAdapter = new ProductAttrAdapter(context, mList);
        productAttrAdapter.setOnItemClickListener(getOnItemClickListener());
        productAttrAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The grid has two spans. A value longer than 12 characters gets 1 span, while a
                // null value or one of 12 characters or fewer gets 2.
                if (mList.get(position).getAttrValue() != null && mList.get(position).getAttrValue().length() > 12) {
                    Log.e("getSpanSize", "getSpanSize-----1");
                    return 1;
                } else {
                    Log.e("getSpanSize", "getSpanSize-----2");
                    return 2;
                }
            }
        });
        attrRecyclerView.setLayoutManager(manager);
        attrRecyclerView.setAdapter(productAttrAdapter);
    }
}
