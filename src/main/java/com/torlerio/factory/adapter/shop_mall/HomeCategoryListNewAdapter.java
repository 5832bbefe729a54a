/*
 * Binds category entries from the shop classification response into the same grid-item layout the
 * older category adapter uses. It loads each entry's main picture and shows its category name.
 * Taps on the cell are reported as child clicks; there is no last-item or placeholder handling.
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
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class HomeCategoryListNewAdapter extends BaseMultiItemQuickAdapter<ShopClassifyResponseBean.ShopClassify, BaseViewHolder> {
    private Context context;
    public static final int TYPE_MSG_MARKET = 0;

    public HomeCategoryListNewAdapter(Context context, @Nullable List<ShopClassifyResponseBean.ShopClassify> newsList) {
        super(newsList);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_category);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopClassifyResponseBean.ShopClassify item) {
        // Registered on every bind; the callback receives the position, which tells cells apart.
        helper.addOnClickListener(R.id.ll_category_one);
        if (!TextUtils.isEmpty(item.getMainPic())) {
            Glide.with(mContext).load(item.getMainPic())
                    .apply(GlideUtils.GlideOptionCenter(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .into((ImageView) helper.getView(R.id.profile));
        } else {
            // Clearing first stops a previous row's pending image from landing in this recycled
            // view after the default is set.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.profile));
            helper.setImageResource(R.id.profile, R.mipmap.default_shop_mall);
        }
        helper.setText(R.id.tv_name, item.getCategoryName());
    }
}
