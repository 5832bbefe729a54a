/*
 * Binds shop-mall category cells into one grid-item layout with an icon and a name, and reports
 * taps on the cell through the adapter's child-click mechanism. The item flagged as last always
 * shows a bundled all-categories icon. Items with neither a name nor an id keep their cell but
 * hide the icon.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.ShopIndexClassifyItem;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class HomeCategoryListAdapter extends BaseMultiItemQuickAdapter<ShopIndexClassifyItem, BaseViewHolder> {
    private Context context;
    public static final int TYPE_MSG_MARKET = 0;

    public HomeCategoryListAdapter(Context context, @Nullable List<ShopIndexClassifyItem> newsList) {
        super(newsList);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_category);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopIndexClassifyItem item) {
        // Clicks on ll_category_one reach the OnItemChildClickListener that the caller registers
        // on the adapter.
        helper.addOnClickListener(R.id.ll_category_one);
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(mContext).load(item.getIcon())
                    .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) helper.getView(R.id.profile));
        } else {
            // Cancels any pending load for this recycled view before setting the default, so an
            // older request cannot overwrite it.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.profile));
            helper.setImageResource(R.id.profile, R.mipmap.default_shop_mall);
        }
        // Runs after the icon load above, so for the last item the bundled icon request replaces
        // any URL icon it was given.
        if (item.isLastItem()) {
            Glide.with(mContext).load(R.mipmap.icon_all_category_icon)
                    .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) helper.getView(R.id.profile));
            helper.setVisible(R.id.profile, true);
        } else {
            if (TextUtils.isEmpty(item.getClassifyName()) && TextUtils.isEmpty(item.getId())) {
                // setVisible(false) makes the icon INVISIBLE rather than gone, so the cell keeps
                // its size in the grid.
                helper.setVisible(R.id.profile, false);
            } else {
                helper.setVisible(R.id.profile, true);
            }
        }
        // The name is set in every case; for a placeholder with an empty name the text view simply
        // shows nothing.
        helper.setText(R.id.tv_name, item.getClassifyName());
    }
}
