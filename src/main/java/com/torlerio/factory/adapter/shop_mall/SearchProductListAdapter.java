/*
 * Binds recommended products into grid cards whose picture and price strip are sized from the
 * screen width. Each bind resets shared visibility, then picks one of two price displays depending
 * on whether an activity price exists. The member price can also take over when it is no higher
 * than the activity price. Later calls override earlier ones for the same view, so step order
 * decides what is finally visible.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.ScreenUtils;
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
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class SearchProductListAdapter extends BaseMultiItemQuickAdapter<RecommendProductItem, BaseViewHolder> {


    private Context context;

    public static final int TYPE_MSG_MARKET = 0;

    public SearchProductListAdapter(Context context, @Nullable List<RecommendProductItem> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_product);
        this.context = context;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendProductItem item) {
        // Holders are reused, so visibility is reset on every bind before the branches below
        // decide: member price hidden, original price row shown.
        helper.setGone(R.id.tv_cancel_collect, false);
        helper.setGone(R.id.ll_vip_price, false);
        helper.setGone(R.id.tv_cancel_collect, false);
        helper.setGone(R.id.rl_orginal_price, true);
        helper.setText(R.id.tv_vip_memeber_label, "会员:");
        ImageView productImageView = (ImageView) helper.getView(R.id.iv_product_image);
        RelativeLayout.LayoutParams menuLayoutParams = (RelativeLayout.LayoutParams) productImageView.getLayoutParams();
        // The picture is a square half of the width left after 49dp of spacing. For example, on a
        // 1080px screen where 49dp is 147px, (1080 - 147) / 2 = 466px a side.
        int width = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 49)) / 2;
        menuLayoutParams.width = width;
        menuLayoutParams.height = width;
        productImageView.setLayoutParams(menuLayoutParams);

        RelativeLayout priceLayout = (RelativeLayout) helper.getView(R.id.rl_bottom_current_price);
        LinearLayout.LayoutParams priceLayoutParams = (LinearLayout.LayoutParams) priceLayout.getLayoutParams();
        // The division is done in integers before the float. For example, (1080 - 63) / 2 = 508,
        // and the height keeps a 43:177 ratio: 508 * 43 / 177 = 123.4, cast to 123.
        float priceWidth = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 21)) / 2;
        priceLayoutParams.width = (int) priceWidth;
        priceLayoutParams.height = (int) (priceWidth * 43 / 177);
        priceLayout.setLayoutParams(priceLayoutParams);

        // No activity price: the current price views and the strike line are hidden, and the
        // market price is shown. The original price is red and has no label. The member price row
        // shows only for a positive member price.
        if (TextUtils.isEmpty(item.getActivityPriceMin())) {
            helper.setGone(R.id.rl_current_price,
                    false);
            helper.setGone(R.id.rl_bottom_current_price,
                    false);
            helper.setGone(R.id.rl_market_price,
                    true);
            helper.setGone(R.id.iv_current_price_bg,
                    false);
            helper.setGone(R.id.view_delete_line,
                    false);

            helper.setGone(R.id.view_delete_line,
                    false);

            helper.setGone(R.id.tv_original_price_label,
                    false);

            helper.setTextColor(R.id.tv_orignal_price,
                    context.getResources().getColor(R.color.colorFF3939));
            if (item.getMemPrice() > 0)
                helper.setGone(R.id.ll_vip_price, true);
            else
                helper.setGone(R.id.ll_vip_price, false);
        } else {
            // Activity price present: both current price texts show it with a ¥ prefix and the
            // unit, and the bottom strip and its background appear. The original price gets its
            // label, strike line and grey colour, while its row and the market block are hidden.
            helper.setGone(R.id.rl_current_price,
                    false
                    );
            helper.setGone(R.id.rl_bottom_current_price,
                    true);
            helper.setGone(R.id.rl_market_price,
                    false);
            helper.setGone(R.id.iv_current_price_bg,
                    true);
            helper.setGone(R.id.view_delete_line,
                    true);
            helper.setGone(R.id.view_delete_line,
                    true);
            helper.setGone(R.id.tv_original_price_label,
                    true);
            helper.setTextColor(R.id.tv_orignal_price,
                    context.getResources().getColor(R.color.color999999));

            helper.setText(R.id.tv_current_price,
                    "¥" + NumberUtil.subZeroAndDot(item.getActivityPriceMin()));

            helper.setText(R.id.tv_current_price_unit,
                    "/" + item.getUnit());
            helper.setText(R.id.tv_current_price_two,
                    "¥" + NumberUtil.subZeroAndDot(item.getActivityPriceMin()));

            helper.setText(R.id.tv_current_price_unit_two,
                    "/" + item.getUnit());
            helper.setGone(R.id.rl_orginal_price, false);

            ImageView bgImageView = (ImageView) helper.getView(R.id.iv_current_price_bg_two);
            // A background URL loads with the corner options from GlideUtils; without one, the
            // view is filled with the same red colour resource used as placeholder.
            if (!TextUtils.isEmpty(item.getBgImg()))
                Glide.with(context).asBitmap().load(item.getBgImg()).apply(GlideUtils.GlideOptionCorner(context, R.color.colorf44a4a,
                        R.color.colorf44a4a, 10, 0, 0,
                        ScreenUtil.dip2px(context, 2), ScreenUtil.dip2px(context, 2))).into(bgImageView);
            else
                bgImageView.setImageResource(R.color.colorf44a4a);
            if (!TextUtils.isEmpty(item.getActivityPriceMin())) {
                // A non-numeric activity price makes parseDouble throw, ending the bind.
                double aDouble = Double.parseDouble(item.getActivityPriceMin());
                // A positive member price no higher than the activity price brings back the market
                // block and member row and hides the original price. For example, 8 against "10"
                // shows them; 12 does not.
                if (item.getMemPrice() > 0 && item.getMemPrice() <= aDouble) {
                    helper.setGone(R.id.rl_market_price,
                            true);
                    helper.setGone(R.id.rl_orginal_price,
                            false);

                    helper.setGone(R.id.ll_vip_price, true);
                }
            }

        }
        if (!TextUtils.isEmpty(item.getMainPic()))
            Glide.with(mContext).load(item.getMainPic())
                    .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide set the image or the
                        // error drawable itself.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            return false;
                        }
                    })
                    .into(productImageView);
        else
            productImageView.setImageResource(R.mipmap.default_shop_mall);
        // Runs after both branches, so an empty minimum market price hides the market block
        // whatever they chose.
        if (TextUtils.isEmpty(item.getMinMarketPrice())) {
            helper.setGone(R.id.rl_market_price,
                    false);
        }

        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot(item.getPriceMin()));

        helper.setText(R.id.tv_unit, "/" + item.getUnit());
        helper.setText(R.id.tv_market_price, "¥" + NumberUtil.subZeroAndDot(item.getMinMarketPrice()));
        helper.setText(R.id.tv_market_price_two, "¥" + NumberUtil.subZeroAndDot(item.getMinMarketPrice()));

        helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
        helper.setText(R.id.tv_market_unit_two, "/" + item.getUnit());
        // The numeric member price is turned into a String before going to the zero-trimming
        // helper.
        helper.setText(R.id.tv_vip_price, "¥" + NumberUtil.subZeroAndDot("" + item.getMemPrice()));

        // Of the unit suffixes, only tv_unit stays visible; the other unit views are hidden even
        // though their text was just set.
        helper.setGone(R.id.tv_unit, true);
        helper.setGone(R.id.tv_market_unit, false);
        helper.setGone(R.id.tv_market_unit_two, false);
        helper.setGone(R.id.tv_current_price_unit, false);
        helper.setGone(R.id.tv_current_price_unit_two, false);

        // Taps on the card are reported as a child click on the container id.
        helper.addOnClickListener(R.id.ll_content_container);

    }


}
