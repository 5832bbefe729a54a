/*
 * Binds recommended products on the VIP member page to rows of one registered layout. Each row
 * gets a center-cropped picture, a name, a base price with unit, an optional market price with
 * unit, and a member price, each price prefixed with ¥. The market price block is hidden when the
 * item has no market price text. Taps on the content container go to the adapter's item-child
 * click listener.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class VipMemberGoodsListAdapter extends BaseMultiItemQuickAdapter<RecommendProductItem, BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 0;//第一item布局
    public static final int TYPE_ITEM_TWO = 1;//第二item布局
    public static final int TYPE_ITEM_FOOTER = 2;//尾部布局
    private Context context;


    public VipMemberGoodsListAdapter(Context context, @Nullable List<RecommendProductItem> data) {

        super(data);
        // Only TYPE_ITEM_ONE is given a layout here, so items need to report that type.
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_vip_member_goods_list);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendProductItem item) {
        ImageView ivProRecommon = helper.getView(R.id.iv_product_image);
        // This TextUtils is the app's own com.torlerio.factory.utils.TextUtils, not
        // android.text.TextUtils.
        if (!TextUtils.isEmpty(item.getMainPic())) {
            // Both callbacks return false, so Glide still sets the loaded image or the error
            // drawable itself.
            Glide.with(mContext).load(item.getMainPic()).apply(GlideUtils.GlideOptionCenterCropNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(ivProRecommon);
        } else {
            // An empty URL sets the default image directly without starting a Glide request.
            ivProRecommon.setImageResource(R.mipmap.default_shop_mall);
        }
        // setGone with false removes the market-price block and with true shows it, so rows
        // without market price text show only the base and member prices.
        if (TextUtils.isEmpty(item.getMinMarketPrice())) {
            helper.setGone(R.id.rl_market_price, false);
        } else {
            helper.setGone(R.id.rl_market_price, true);
        }
        helper.setText(R.id.tv_name, item.getGoodsName());
        // Each price is made into text by concatenation, formatted by NumberUtil and given a ¥
        // prefix; the base and market prices share the same unit text.
        helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot(item.getPriceMin() + ""));
        helper.setText(R.id.tv_unit, "/" + item.getUnit());
        helper.setText(R.id.tv_market_price, "¥" + NumberUtil.subZeroAndDot(item.getMinMarketPrice() + ""));
        helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
        helper.setText(R.id.tv_vip_price, "¥" + NumberUtil.subZeroAndDot(item.getMemPrice() + ""));

        helper.addOnClickListener(R.id.ll_content_container);
    }
}
