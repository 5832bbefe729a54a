/*
 * Binds shop-mall categories to tiles that show an image and a name. The tile container is
 * registered for child clicks, so taps reach the item-child click listener. A non-empty picture
 * URL is loaded through Glide with default_shop_mall as both the placeholder and the error image.
 * An empty URL sets that same image directly.
 */
package com.torlerio.factory.adapter.glass_circle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.glass_circle.GlassCircleHomeCategoryItem;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class GlassCircleCategoryListAdapter extends BaseMultiItemQuickAdapter<GlassCircleHomeCategoryItem, BaseViewHolder> {
    private Context context;
    public static final int TYPE_MSG_MARKET = 0;

    public GlassCircleCategoryListAdapter(Context context, @Nullable List<GlassCircleHomeCategoryItem> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_category);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GlassCircleHomeCategoryItem item) {
        helper.addOnClickListener(R.id.ll_category_one);
        // TextUtils.isEmpty guards the load, so a missing URL never reaches Glide.
        if (!TextUtils.isEmpty(item.getPic())) {
            Glide.with(mContext)
                    .load(item.getPic())
                    .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) helper.getView(R.id.profile));
        } else
            helper.setImageResource(R.id.profile, R.mipmap.default_shop_mall);
        helper.setText(R.id.tv_name, item.getClassifyName());
        helper.addOnClickListener(R.id.ll_category_one);
    }
}
