/*
 * Binds collected products as cards. Convert first resets visibilities for the recycled row and
 * sizes the picture and bottom price strip from the screen width. It then chooses a plain layout
 * or an activity-price layout by whether activityId is empty. After that it loads the picture,
 * sets market-price visibility, fills names, prices and units, and applies status styling; these
 * later steps override what the branches set for the same views. Taps on ll_content_container and
 * tv_cancel_collect reach the host through the child-click listener.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class ShopMallCollectionListAdapter extends BaseMultiItemQuickAdapter<RecommendProductItem, BaseViewHolder> {
    public static final int TYPE_MSG_MARKET = 0;
    private Context context;

    public ShopMallCollectionListAdapter(Context context, @Nullable List<RecommendProductItem> data) {
        super(data);
        addItemType(TYPE_MSG_MARKET, R.layout.item_rcv_shop_mall_product);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, RecommendProductItem item) {
        //设置默认控制属性
        helper.setGone(R.id.tv_cancel_collect, true);
        // Sets a baseline for views that only some paths change. For example, rl_orginal_price is
        // hidden later only in the member-price case, so without this reset a recycled row could
        // keep it hidden.
        helper.setGone(R.id.rl_orginal_price, true);
        helper.setGone(R.id.ll_vip_price, false);
        ImageView ivProduct = helper.getView(R.id.iv_product_image);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ivProduct.getLayoutParams();
        // The picture is square, at half of the screen width less dip2px(context, 15). If dip2px
        // returns 45 on a 1080-pixel screen, (1080 - 45) / 2 = 517.5 truncates to 517.
        rl.height = rl.width = (int) ((float) (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 15)) / 2);
        ivProduct.setLayoutParams(rl);
        RelativeLayout rlBottomPrice = helper.getView(R.id.rl_bottom_current_price);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlBottomPrice.getLayoutParams();
        ll.width = (int) ((float) (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(context, 20)) / 2);
        // The strip keeps a 177:43 width-to-height ratio, computed in float so that 43 / 177 is
        // not integer-divided to 0. With dip2px(context, 20) giving 60, the width is (1080 - 60) /
        // 2 = 510 and the height is 510 * 43 / 177 = 123.9, stored as 123.
        ll.height = (int) ((float) ll.width * 43 / 177);
        rlBottomPrice.setLayoutParams(ll);
        // An empty activityId hides the activity views and shows the market price; the
        // member-price row appears only when memPrice is above 0.
        if (TextUtils.isEmpty(item.getActivityId())) {
            //未参加活动 隐藏活动价格
            helper.setGone(R.id.rl_current_price, false);
            helper.setGone(R.id.rl_bottom_current_price, false);
            helper.setGone(R.id.iv_current_price_bg, false);
            helper.setGone(R.id.view_delete_line, false);
            helper.setGone(R.id.view_delete_line, false);
            helper.setGone(R.id.tv_original_price_label, false);
            helper.setTextColor(R.id.tv_orignal_price, context.getResources().getColor(R.color.colorFF3939));
            //显示市场价格布局
            helper.setGone(R.id.rl_market_price, true);
            if (item.getMemPrice() > 0) { //有会员价 则显示会员价格
                helper.setGone(R.id.ll_vip_price, true);
            } else {
                helper.setGone(R.id.ll_vip_price, false);
            }
        } else {
            //参加活动 显示活动价格
            helper.setGone(R.id.rl_current_price, false);
            helper.setGone(R.id.rl_bottom_current_price, true);
            helper.setGone(R.id.iv_current_price_bg, true);
            helper.setGone(R.id.view_delete_line, true);
            helper.setGone(R.id.view_delete_line, true);
            helper.setGone(R.id.tv_original_price_label, true);
            //隐藏市场价格布局
            helper.setTextColor(R.id.tv_orignal_price, context.getResources().getColor(R.color.color999999));
            // The activity price and unit are written as given, without NumberUtil formatting.
            helper.setText(R.id.tv_current_price, "¥" + item.getActivityPriceMin());
            helper.setText(R.id.tv_current_price_two, "¥" + item.getActivityPriceMin());
            helper.setText(R.id.tv_current_price_unit, "/" + item.getUnit());
            helper.setGone(R.id.rl_market_price, false);
            //设置底部要显示的内容
            ImageView ivBottom = helper.getView(R.id.iv_current_price_bg_two);
            if (!TextUtils.isEmpty(item.getBgImg())) {
                Glide.with(context).load(item.getBgImg()).apply(GlideUtils.GlideOptionCenterCropNormal(R.color.colorf44a4a, R.color.colorf44a4a)).into(ivBottom);
            } else {
                // Clearing first cancels any Glide load still pending for this recycled view, so a
                // late image cannot replace the solid color.
                Glide.with(context).clear(ivBottom);
                ivBottom.setImageResource(R.color.colorf44a4a);
            }
            if (!TextUtils.isEmpty(item.getActivityPriceMin())) {
                // parseDouble throws NumberFormatException for a non-numeric activityPriceMin.
                // When memPrice is at or below the activity price, for example 8.5 against "9.9",
                // the original-price row is hidden and the member-price row is shown.
                double activityPrice = Double.parseDouble(item.getActivityPriceMin());
                if (item.getMemPrice() <= activityPrice) {
                    //会员价小于等于活动价 则显示会员价格布局
                    helper.setGone(R.id.rl_market_price, true);
                    helper.setGone(R.id.rl_orginal_price, false);
                    //显示会员价格布局
                    helper.setGone(R.id.ll_vip_price, true);
                }
            }
        }
        if (!TextUtils.isEmpty(item.getMainPic())) {
            Glide.with(context).load(item.getMainPic()).apply(GlideUtils.GlideOptionCenterCropNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall)).into((ImageView) helper.getView(R.id.iv_product_image));
        } else {
            // This clears the view the same way as for the strip background, before the default
            // picture is set.
            Glide.with(context).clear(ivProduct);
            ivProduct.setImageResource(R.mipmap.default_shop_mall);
        }
        // This runs after both branches, so rl_market_price's final visibility depends only on
        // whether minMarketPrice is empty.
        if (TextUtils.isEmpty(item.getMinMarketPrice())) {
            helper.setGone(R.id.rl_market_price, false);
        } else {
            helper.setGone(R.id.rl_market_price, true);
        }
        helper.setText(R.id.tv_name, item.getGoodsName());
        // The price is turned into a string by concatenation before NumberUtil.subZeroAndDot
        // formats it.
        helper.setText(R.id.tv_orignal_price, "¥" + NumberUtil.subZeroAndDot("" + item.getPriceMin()));
        //单位
        helper.setText(R.id.tv_unit, "/" + item.getUnit());
        helper.setText(R.id.tv_market_price, "¥" + NumberUtil.subZeroAndDot("" + item.getMinMarketPrice()));
        //单位
        helper.setText(R.id.tv_market_unit, "/" + item.getUnit());
        // The unit texts are filled above, but these four unit views are hidden on every bind.
        helper.setGone(R.id.tv_unit, false);
        helper.setGone(R.id.tv_market_unit, false);
        helper.setGone(R.id.tv_current_price_unit, false);
        helper.setGone(R.id.tv_current_price_unit_two, false);
        // A goods status of "2" shows rl_shop_under_sale and greys the name and price with
        // coloraaaaaa; any other value, null included, hides it. These colors are set last, so
        // they decide tv_orignal_price's color on every bind.
        if ("2".equals(item.getGoodsStatus())) {
            helper.setGone(R.id.rl_shop_under_sale, true);
            helper.setTextColor(R.id.tv_orignal_price, mContext.getResources().getColor(R.color.coloraaaaaa));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.coloraaaaaa));
        } else {
            helper.setGone(R.id.rl_shop_under_sale, false);
            helper.setTextColor(R.id.tv_orignal_price, mContext.getResources().getColor(R.color.colorFF3939));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color333333));
        }
        helper.addOnClickListener(R.id.ll_content_container);//内容区域
        helper.addOnClickListener(R.id.tv_cancel_collect);//取消收藏
    }

}
