/*
 * Binds three row types from one data list: product cards sized for two per row, full-width banner
 * headers and "see more" footers. For each product card, convert sizes the picture and price label
 * from the screen width and chooses the normal or activity price layout depending on whether an
 * activity price string is present. It loads pictures through Glide with a listener that marks
 * items as loaded. onViewAttachedToWindow uses isHeaderViewPosition and isFooterViewPosition to
 * look up an item's type by layout position, and makes header and footer rows span every column of
 * a StaggeredGridLayoutManager.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 商城商品列表的adapter
 */

public class HomeMallProductListAdapter extends BaseMultiItemQuickAdapter<RecommendProductItem, BaseViewHolder> {
    /**
     * View types returned by items' getItemType: 0 is a product, 1 a header and 2 a footer, each
     * mapped to its layout in the constructor.
     */
    public static final int TYPE_MSG_MARKET = 0;

    public static final int TYPE_MSG_HEADER = 1;

    public static final int TYPE_MSG_FOOTER = 2;

    private boolean isScrolling;//滚动标志

    Map<Integer, Integer> map = new HashMap<>();
    private Context context;
    public HomeMallProductListAdapter(Context context, @Nullable List<RecommendProductItem> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_product);
        addItemType(TYPE_MSG_HEADER, R.layout.item_rcv_home_shop_mall_product_header);
        addItemType(TYPE_MSG_FOOTER, R.layout.item_rcv_home_shop_mall_product_footer);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendProductItem item) {
        if (helper.getItemViewType() == TYPE_MSG_MARKET) {
            // Defaults applied before the price branch: vip row and cancel-collect collapsed
            // (setGone false is GONE, true is VISIBLE) and original price row shown, so recycled
            // holders start from the same state.
            helper.setGone(R.id.ll_vip_price, false);
            helper.setGone(R.id.tv_cancel_collect, false);
            helper.setGone(R.id.rl_orginal_price, true);
            helper.setText(R.id.tv_vip_memeber_label, "会员:");

            //设置图片大小
            ImageView iv_product_image = helper.getView(R.id.iv_product_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_product_image.getLayoutParams();
            // Square picture half the width left after 49dp; e.g. a 1080 px screen at density 3
            // gives 49dp = 147 px and (1080 - 147) / 2 = 466 px per side.
            float widthImg = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 49)) / 2;
            layoutParams.width = layoutParams.height = (int) widthImg;
            iv_product_image.setLayoutParams(layoutParams);

            //设置标签的大小
            RelativeLayout rl_bottom_current_price = helper.getView(R.id.rl_bottom_current_price);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_bottom_current_price.getLayoutParams();
            //设置标签的标准大小
            float widthLabel = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 21)) / 2;
            layoutParams1.width = (int) widthLabel;
            layoutParams1.height = (int) (widthLabel * (43) / (177));
            rl_bottom_current_price.setLayoutParams(layoutParams1);

            //is null不是活动
            if (TextUtils.isEmpty(item.getActivityPriceMin())) {
                // No activity price: both current-price blocks, the background, strike line and
                // label are collapsed, the market price row is shown, and the plain price is red.
                helper.setGone(R.id.rl_current_price, false);
                helper.setGone(R.id.rl_bottom_current_price, false);
                helper.setGone(R.id.rl_market_price, true);
                helper.setGone(R.id.iv_current_price_bg, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.view_delete_line, false);
                helper.setGone(R.id.tv_original_price_label, false);
                helper.setTextColor(R.id.tv_orignal_price, context.getResources().getColor(R.color.colorFF3939));
                //设置会员价
                if (item.getMemPrice() > 0) {
                    helper.setGone(R.id.ll_vip_price, true);
                }else {
                    helper.setGone(R.id.ll_vip_price, false);
                }
            } else {
                // Activity price: the bottom current-price block, background, strike line and
                // label are shown, the market row is collapsed, and the plain price turns grey.
                helper.setGone(R.id.rl_current_price, false);
                helper.setGone(R.id.rl_bottom_current_price, true);
                helper.setGone(R.id.rl_market_price, false);
                helper.setGone(R.id.iv_current_price_bg, true);
                helper.setGone(R.id.view_delete_line, true);
                helper.setGone(R.id.view_delete_line, true);
                helper.setGone(R.id.tv_original_price_label, true);
                helper.setTextColor(R.id.tv_orignal_price, context.getResources().getColor(R.color.color999999));

                //活动价
                helper.setText(R.id.tv_current_price, "¥" + NumberUtil.subZeroAndDot(item.getActivityPriceMin()));
                helper.setText(R.id.tv_current_price_unit, "/" + item.getUnit());
                helper.setText(R.id.tv_current_price_two, "¥" + NumberUtil.subZeroAndDot(item.getActivityPriceMin()));
                helper.setText(R.id.tv_current_price_unit_two, "/" + item.getUnit());
                //原价
                helper.setGone(R.id.rl_orginal_price, false);

                //角标背景
                ImageView iv_current_price_bg_two = helper.getView(R.id.iv_current_price_bg_two);
                // Loads the background as a bitmap with GlideOptionCorner options, or uses a solid
                // colour when no URL is given.
                if (!TextUtils.isEmpty(item.getBgImg())) {
                    //Glide使用
                    Glide.with(context).asBitmap().load(item.getBgImg()).apply(GlideUtils
                            .GlideOptionCorner(context, R.color.colorf44a4a, R.color.colorf44a4a, 10, 0, 0,
                                    ScreenUtil.dip2px(context, 2), ScreenUtil.dip2px(context, 2))).into(iv_current_price_bg_two);
                } else {
                    iv_current_price_bg_two.setImageResource(R.color.colorf44a4a);
                }
                //设置会员价
                if (!TextUtils.isEmpty(item.getActivityPriceMin())) {
                    // parseDouble throws NumberFormatException on a non-numeric activity price. A
                    // positive member price at most the activity price brings back the market and
                    // vip rows: member 8 with activity "9.9" shows both, while member 12 leaves
                    // them collapsed.
                    double activityPriceMin = Double.parseDouble(item.getActivityPriceMin());
                    if (item.getMemPrice() > 0 && item.getMemPrice() <= activityPriceMin){
                        //会员价不高于活动价时显示会员价
                        helper.setGone(R.id.rl_market_price, true);
                        helper.setGone(R.id.rl_orginal_price, false);
                        helper.setGone(R.id.ll_vip_price, true);
                    }
                }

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
                                item.setLoaded(true);
                                return false;
                            }
                        })
                        .into(iv_product_image);
            } else {
                // Clearing first cancels any load still pending on this recycled view, so an
                // earlier product's picture cannot later replace the default image.
                Glide.with(mContext).clear(iv_product_image);
                iv_product_image.setImageResource(R.mipmap.default_shop_mall);
            }
            //原价是否隐藏
            if (TextUtils.isEmpty(item.getMinMarketPrice())) {
                helper.setGone(R.id.rl_market_price, false);
            }
            helper.setText(R.id.tv_name, item.getGoodsName());
            // The plain minimum price is always written; only its colour and the views around it
            // differ between branches.
            helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot(item.getPriceMin()));
            helper.setText(R.id.tv_unit, "/" + item.getUnit());
            helper.setText(R.id.tv_market_price, "¥" + NumberUtil.subZeroAndDot(item.getMinMarketPrice()));
            helper.setText(R.id.tv_market_price_two, "¥" + NumberUtil.subZeroAndDot(item.getMinMarketPrice()));
            helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
            helper.setText(R.id.tv_market_unit_two, "/" + item.getUnit());
            helper.setText(R.id.tv_vip_price, "¥" + NumberUtil.subZeroAndDot(item.getMemPrice() + ""));


            // Final unit visibility for every product row: tv_unit shown, the other unit labels
            // collapsed.
            helper.setGone(R.id.tv_unit, true);
            helper.setGone(R.id.tv_market_unit, false);
            helper.setGone(R.id.tv_market_unit_two, false);
            helper.setGone(R.id.tv_current_price_unit, false);
            helper.setGone(R.id.tv_current_price_unit_two, false);
            helper.addOnClickListener(R.id.ll_content_container);
        } else if (helper.getItemViewType() == TYPE_MSG_HEADER) {
            //设置图片大小
            ImageView iv_header = helper.getView(R.id.iv_header);
            // Header banner fills the width minus 14dp at a 722:94 ratio; e.g. 1080 - 42 = 1038 px
            // wide and about 135 px high.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_header.getLayoutParams();
            float widthImg = ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 14);
            layoutParams.width = (int) widthImg;
            layoutParams.height = (int) (widthImg * (94) / (722));
            iv_header.setLayoutParams(layoutParams);

            //图片
            Glide.with(mContext).load(item.getMainPic())
                    .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            item.setLoaded(true);
                            return false;
                        }
                    })
                    .into(iv_header);
        } else if (helper.getItemViewType() == TYPE_MSG_FOOTER) {
            // Footer clicks reach the child-click listener; the footer text is a fixed prefix
            // followed by the item's goodsName.
            helper.addOnClickListener(R.id.ll_jump_category_list);
            helper.setText(R.id.tv_category_name, "查看更多" + item.getGoodsName());

        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // super runs first so the base adapter's own attach handling is kept.
        super.onViewAttachedToWindow(holder);

        // The layout position is used directly as an index into getData(), so detection relies on
        // data index and layout position lining up.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPosition(position) || isFooterViewPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only StaggeredGridLayoutManager params offer setFullSpan; under other managers the
            // row keeps its params unchanged.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public boolean isHeaderViewPosition(int position) {
        // Returns false when the data list is null or the position is at or past its end;
        // otherwise compares the item's type with TYPE_MSG_HEADER.
        return this.getData() != null && this.getData().size() > position && (this.getData().get(position)).getItemType() == TYPE_MSG_HEADER;
    }

    public boolean isFooterViewPosition(int position) {
        // Same bounds check as isHeaderViewPosition, comparing against TYPE_MSG_FOOTER.
        return this.getData() != null && this.getData().size() > position && (this.getData().get(position)).getItemType() == TYPE_MSG_FOOTER;
    }


    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
