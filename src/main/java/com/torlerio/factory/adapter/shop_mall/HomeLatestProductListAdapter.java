/*
 * Binds the latest-product list. Only TYPE_MSG_MARKET rows are filled in; header rows keep their
 * layout as inflated. Each product row sizes its image as a square from the screen width and loads
 * the main picture. It takes the displayed price from the activity minimum price when there is one
 * and otherwise from the regular minimum price. The isScrolling flag, set from outside through
 * setScrolling, works with each item's loaded flag to pause Glide while the list moves and resume
 * it afterwards.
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

public class HomeLatestProductListAdapter extends BaseMultiItemQuickAdapter<RecommendProductItem, BaseViewHolder> {
    private Context context;
    public static final int TYPE_MSG_MARKET = 0;
    public static final int TYPE_MSG_MARKET_HEADER = 1;

    public HomeLatestProductListAdapter(Context context, @Nullable List<RecommendProductItem> newsList) {
        super(newsList);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_latest_product);
        addItemType(TYPE_MSG_MARKET_HEADER, R.layout.item_rcv_shop_mall_latest_product_header);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendProductItem item) {
        if (helper.getItemViewType() == TYPE_MSG_MARKET) {
            // Hides the market, cancel-collect, original-price and VIP blocks up front. Later
            // lines only set text on these, so they stay hidden in either price branch.
            helper.setGone(R.id.rl_market_price, false);
            helper.setGone(R.id.tv_cancel_collect, false);
            helper.setGone(R.id.rl_orginal_price, false);
            helper.setGone(R.id.ll_vip_price, false);
            helper.setText(R.id.tv_vip_memeber_label, "会员:");
            ImageView imageView = helper.getView(R.id.iv_product_image);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Fits four images across the screen after 56dp of margins. On a 1080px-wide screen at
            // density 3, 56dp is 168px, giving (1080 − 168) / 4 = 228px per side.
            rl.width = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 56)) / 4;
            rl.height = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 56)) / 4;
            imageView.setLayoutParams(rl);
            double productPrice;
            // An empty activity price means no promotion: the regular minimum price is shown in
            // red in tv_orignal_price and used as productPrice.
            if (TextUtils.isEmpty(item.getActivityPriceMin())) {
                helper.setVisible(R.id.tv_act_flag, false);
                helper.setGone(R.id.rl_current_price, false);
                helper.setGone(R.id.iv_current_price_bg, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.tv_original_price_label, false);
                helper.setTextColor(R.id.tv_orignal_price, context.getResources().getColor(R.color.colorFF3939));
                if (item.getMemPrice() > 0) {
                    helper.setGone(R.id.ll_vip_price, false);
                } else {
                    helper.setGone(R.id.ll_vip_price, false);
                }
                helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot(item.getPriceMin()));
                // An empty priceMin falls back to 0; a non-numeric one makes Double.parseDouble
                // throw NumberFormatException.
                productPrice = TextUtils.isEmpty(item.getPriceMin()) ? 0 : Double.parseDouble(item.getPriceMin());
            } else {
                helper.setGone(R.id.rl_current_price, false);
                helper.setVisible(R.id.tv_act_flag, false);
                helper.setGone(R.id.iv_current_price_bg, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.rl_orginal_price, false);
                helper.setGone(R.id.tv_original_price_label, false);
                // With a promotion, the same text view shows the activity minimum price instead.
                helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot(item.getActivityPriceMin()));
                helper.setText(R.id.tv_current_price_unit, "/" + item.getUnit());
                helper.setGone(R.id.rl_market_price, false);
                ImageView imageViewBg = helper.getView(R.id.iv_current_price_bg);
                // Loads the background for the current-price area; without a URL, the view is
                // filled with the solid color resource.
                if (!TextUtils.isEmpty(item.getBgImg())) {
                    Glide.with(context).load(item.getBgImg())
                            .apply(GlideUtils.GlideOptionCenterCropNormal(R.color.colorf44a4a, R.color.colorf44a4a))
                            .into(imageViewBg);
                } else {
                    imageViewBg.setImageResource(R.color.colorf44a4a);
                }
                // The branch condition guarantees a non-empty activity price here, so the 0
                // fallback is not reached.
                productPrice = TextUtils.isEmpty(item.getActivityPriceMin()) ? 0 : Double.parseDouble(item.getActivityPriceMin());
            }
            //滑动停止时加载图片
            if (isScrolling && !item.isLoaded()) {
                // An item whose picture has never arrived shows the default image while the list
                // is scrolling.
                imageView.setImageResource(R.mipmap.default_shop_mall);
                // pauseRequests holds every request of this context's Glide manager, not just this
                // row's. They wait until a bind with scrolling off, or with an already-loaded
                // item, calls resumeRequests.
                Glide.with(mContext).pauseRequests();
            } else {
                Glide.with(mContext).resumeRequests();
            }
            if (!TextUtils.isEmpty(item.getMainPic())) {
                // The load is still issued while paused; it waits in the paused manager and runs
                // once requests resume.
                Glide.with(mContext).load(item.getMainPic())
                        .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide apply its error placeholder as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Marks the item so later binds during scrolling do not pause
                                // Glide for it. The flag lives on the data item, so it survives
                                // view recycling.
                                item.setLoaded(true);
                                // Returning false lets Glide go on to put the drawable into the
                                // view.
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                // Cancels any pending request for this recycled view before showing the default,
                // so an older image cannot arrive later.
                Glide.with(mContext).clear(imageView);
                imageView.setImageResource(R.mipmap.default_shop_mall);
            }
            helper.setText(R.id.tv_name, "" + item.getGoodsName());
            helper.setText(R.id.tv_new_price_unit, "/" + item.getUnit());
            // productPrice is a double, so its string form carries a decimal part such as "12.0"
            // before NumberUtil.subZeroAndDot formats it.
            helper.setText(R.id.tv_new_price, "¥" + NumberUtil.subZeroAndDot(productPrice + ""));
            helper.setText(R.id.tv_unit, "/" + item.getUnit());
            helper.setText(R.id.tv_market_price, "¥" + NumberUtil.subZeroAndDot(item.getMinMarketPrice()));
            helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
            helper.setText(R.id.tv_vip_price, "¥" + NumberUtil.subZeroAndDot(item.getMemPrice() + ""));
            // These unit and market views get their text above but are left hidden for every row.
            helper.setGone(R.id.tv_unit, false);
            helper.setGone(R.id.tv_market_unit, false);
            helper.setGone(R.id.tv_current_price_unit, false);
            helper.setGone(R.id.rl_market_price, false);
            // Taps on the row container reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.ll_latest_content_container);
        }
    }

    /**
     * Written from outside through setScrolling and read on each bind; nothing in this class
     * changes it.
     */
    private boolean isScrolling;

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * Changing the flag does not rebind visible rows; it takes effect on the next convert call.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
