/*
 * Binds product rows for a latest-products list built on a multi-type quick adapter, where type 0
 * rows get the product layout and type 1 rows get a header layout that convert leaves unbound. For
 * each product row, convert sizes the picture to a third of the screen and picks one of two price
 * layouts depending on whether an activity price string is present. It then loads the main picture
 * through Glide. The isScrolling flag, set from outside, decides on each bind whether Glide
 * requests for the context are paused, and the Glide listener marks items as loaded so that later
 * binds let them through.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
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

/**
 * Description: 最新商品列表的adapter
 */

public class HomeLatestProductListAdapter2 extends BaseMultiItemQuickAdapter<RecommendProductItem, BaseViewHolder> {
    /**
     * View type for a product row; only items whose getItemType returns this value are bound in
     * convert.
     */
    public static final int TYPE_MSG_MARKET = 0;

    public static final int TYPE_MSG_MARKET_HEADER = 1;

    /**
     * Read only in convert, so changing it affects rows bound afterwards, not rows already on
     * screen.
     */
    private boolean isScrolling;//滚动标志

    private Context context;

    /**
     * Registers one layout per view type. The passed context is kept for resources, dp conversion
     * and background loads, while the main image uses the base class's mContext.
     */
    public HomeLatestProductListAdapter2(Context context, @Nullable List<RecommendProductItem> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_latest_product);
        addItemType(TYPE_MSG_MARKET_HEADER, R.layout.item_rcv_shop_mall_latest_product_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendProductItem item) {
        if (helper.getItemViewType() == TYPE_MSG_MARKET) {
            // setGone with false collapses a view to GONE and with true makes it VISIBLE; the
            // white line is collapsed for layout positions 1 to 4 and shown for every other
            // position.
            if(helper.getLayoutPosition() >= 1 && helper.getLayoutPosition() <= 4) {
                helper.setGone(R.id.view_white_horizontal_line, false);
            } else {
                helper.setGone(R.id.view_white_horizontal_line, true);
            }
            // Defaults applied before the price branch: market price row, cancel-collect button
            // and vip row collapsed, original price row shown, so a recycled holder starts from
            // the same state.
            helper.setGone(R.id.rl_market_price, false);
            helper.setGone(R.id.tv_cancel_collect, false);
            helper.setGone(R.id.rl_orginal_price, true);
            helper.setGone(R.id.ll_vip_price, false);
            helper.setText(R.id.tv_vip_memeber_label, "会员:");
            //设置图片大小
            ImageView iv_product_image = helper.getView(R.id.iv_product_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_product_image.getLayoutParams();
            // Square picture a third of the width left after 56dp of margins; e.g. a 1080 px
            // screen at density 3 gives 56dp = 168 px and (1080 - 168) / 3 = 304 px per side.
            float widthImg = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 56)) / 3;
            layoutParams.width = layoutParams.height = (int) widthImg;
            iv_product_image.setLayoutParams(layoutParams);

            //is null不是活动
            if (TextUtils.isEmpty(item.getActivityPriceMin())) {
               // 如果自己的优惠活动类型为null，则显示不出活动图片标签
                helper.setVisible(R.id.tv_act_flag, false);
                // Without an activity price, the current-price block, its background, strike line
                // and label are collapsed, and tv_orignal_price shows the plain minimum price in
                // red.
                helper.setGone(R.id.rl_current_price, false);
                helper.setGone(R.id.iv_current_price_bg, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.tv_original_price_label, false);
                helper.setTextColor(R.id.tv_orignal_price, context.getResources().getColor(R.color.colorFF3939));
                //设置商城会员价
                if (item.getMemPrice() > 0) {
                    helper.setGone(R.id.ll_vip_price, true);
                }else {
                    helper.setGone(R.id.ll_vip_price, false);

                }
                helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot(item.getPriceMin()));
            } else {
                // With an activity price, tv_orignal_price carries the activity price instead and
                // the activity flag is shown; setVisible keeps the flag's space when false, unlike
                // setGone.
                helper.setGone(R.id.rl_current_price, false);
                //是否活动标签
                helper.setVisible(R.id.tv_act_flag, true);
                helper.setGone(R.id.iv_current_price_bg, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.rl_orginal_price, true);
                helper.setGone(R.id.tv_original_price_label, false);
                //活动价
                helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot(item.getActivityPriceMin()));
                //单位
                helper.setText(R.id.tv_current_price_unit, "/" + item.getUnit());
                helper.setGone(R.id.rl_market_price, true);
                //角标背景
                ImageView iv_current_price_bg = helper.getView(R.id.iv_current_price_bg);
                // Falls back to a solid colour resource when no background URL is given.
                if (!TextUtils.isEmpty(item.getBgImg())) {
                    //Glide使用
                    Glide.with(context).load(item.getBgImg()).apply(GlideUtils.GlideOptionCenterCropNormal(R.color.colorf44a4a, R.color.colorf44a4a)).into(iv_current_price_bg);
                } else {
                    iv_current_price_bg.setImageResource(R.color.colorf44a4a);
                }
                //设置商城会员价
                if (!TextUtils.isEmpty(item.getActivityPriceMin())) {
                    // parseDouble throws NumberFormatException on a non-numeric activity price,
                    // ending the bind. The vip row shows only for a positive member price not
                    // above the activity price: member 8 with activity "9.9" shows it, member 12
                    // leaves it collapsed.
                    double activityPriceMin = Double.parseDouble(item.getActivityPriceMin());
                    if (item.getMemPrice() > 0 && item.getMemPrice() <= activityPriceMin){
                        //会员价不高于活动价时显示会员价
                        helper.setGone(R.id.ll_vip_price, true);
                    }
                }
            }
            // While scrolling, a not-yet-loaded item gets the default image and all requests of
            // mContext's request manager are paused, including the load started just below.
            // Binding outside scrolling, or binding a loaded item, resumes them.
            if (isScrolling && !item.isLoaded()){
                iv_product_image.setImageResource(R.mipmap.default_shop_mall);
                Glide.with(mContext).pauseRequests();
            } else {
                Glide.with(mContext).resumeRequests();
            }
            if (!TextUtils.isEmpty(item.getMainPic())) {
                //Glide使用
                Glide.with(mContext).load(item.getMainPic())
                        .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Records success on the item so later binds skip the pause;
                                // returning false lets Glide put the drawable into the view
                                // itself.
                                item.setLoaded(true);
                                return false;
                            }
                        })
                        .into(iv_product_image);
            } else {
                iv_product_image.setImageResource(R.mipmap.default_shop_mall);
            }
            //原价是否隐藏
            if (TextUtils.isEmpty(item.getMinMarketPrice())) {
                helper.setGone(R.id.rl_market_price, false);
            }
            // Concatenating with "" turns a null name into the text "null".
            helper.setText(R.id.tv_name, "" + item.getGoodsName());
            helper.setText(R.id.tv_unit, "/" + item.getUnit());
            helper.setText(R.id.tv_market_price, "¥" + NumberUtil.subZeroAndDot(item.getMinMarketPrice()));
            helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
            helper.setText(R.id.tv_vip_price, "¥" + NumberUtil.subZeroAndDot(item.getMemPrice() + ""));


            // These calls run after both branches, so the unit labels and the market price row end
            // up collapsed for every product row, whatever was set above.
            helper.setGone(R.id.tv_unit, false);
            helper.setGone(R.id.tv_market_unit, false);
            helper.setGone(R.id.tv_current_price_unit, false);
            helper.setGone(R.id.rl_market_price, false);
            // Clicks on the content container reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.ll_latest_content_container);
        }
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * Only convert calls made after this reads the new value.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
