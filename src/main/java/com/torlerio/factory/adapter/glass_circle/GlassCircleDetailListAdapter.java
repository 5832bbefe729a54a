/*
 * Binds each post row in a multi-type list: it shows the author's photo, name, text, a relative
 * publish time and a price. It also fills a nested vertical list with one entry per URL taken from
 * the post's comma-separated picture string. convert runs once per row, calls getImageInfos for
 * that row's position and hands the result to GlassCircleDetailImageAdapter. A Glide listener
 * class is also declared here. Once an image is decoded, it sets a nine-grid view's single-image
 * aspect ratio and writes the measured size into imageSizeMap, but only for a position that
 * already has an entry.
 */
package com.torlerio.factory.adapter.glass_circle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.assionhonty.lib.assninegridview.ImageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.GlassCircleDetailImageBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleDetailResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GlassCircleDetailListAdapter extends BaseMultiItemQuickAdapter<GetGlassCircleDetailResponseBean, BaseViewHolder> {
    /**
     * Image sizes keyed by layout position; MyImageRequestListener only updates entries already
     * present and never adds one.
     */
    private HashMap<Integer, GlassCircleListAdapter.ImageSize> imageSizeMap = new HashMap<>();
    private Context cnotext;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Only TYPE_ITEM is given a layout here; TYPE_HEADER has none registered in this adapter.
     */
    public GlassCircleDetailListAdapter(Context cnotext, @Nullable List<GetGlassCircleDetailResponseBean> data) {
        super(data);
        this.cnotext = cnotext;
        addItemType(TYPE_ITEM, R.layout.item_rcv_glass_circle_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetGlassCircleDetailResponseBean item) {
        // The want-buy block and the bottom divider are hidden for every row of this list.
        helper.setGone(R.id.rl_want_buy, false);
        helper.setGone(R.id.view_bottom_line, false);
        // Images are looked up by the holder's layout position rather than from item, so that
        // position must equal the item's index in getData().
        List<GlassCircleDetailImageBean> glassCircleDetailImageBeans = getImageInfos(helper.getLayoutPosition());
        RecyclerView rcvImageList = helper.getView(R.id.rcv_image_list);
        Integer layoutPosition = helper.getLayoutPosition();
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // A fresh layout manager and adapter are set on each bind, so a recycled holder shows only
        // the current row's images.
        rcvImageList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvImageList.setAdapter(new GlassCircleDetailImageAdapter(mContext, glassCircleDetailImageBeans));
        rcvImageList.setNestedScrollingEnabled(false);
        // With a photo URL, Glide loads it with rounded-corner options; both callbacks return
        // false, so Glide still puts the result or the error drawable into the view itself. With
        // no URL, the plain background color is shown instead.
        if (!TextUtils.isEmpty(item.getFactoryPhoto())) {
            Glide.with(mContext).load(item.getFactoryPhoto()).apply(GlideUtils.GlideOptionCorner(R.color.colorf5f5f5, R.color.colorf5f5f5, 5)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(ivAvatar);
        } else {
            helper.setImageResource(R.id.iv_avatar, R.color.colorf5f5f5);
        }
        // Appending an empty string turns a null name or content into the text null rather than
        // passing null to setText.
        helper.setText(R.id.tv_name, item.getFactoryName() + "");
        helper.setText(R.id.tv_content, item.getContent() + "");
        // createDate must match yyyy-MM-dd HH:mm:ss; it is parsed to epoch milliseconds and then
        // turned into a relative time string.
        helper.setText(R.id.tv_publish_time, TimeUtil.getTimeStringForWX(TimeUtil.getStringToDate(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss").getTime()) + "");
        // Stays empty when the item has no price, which blanks the price text view.
        String price = "";
        if (!TextUtils.isEmpty(item.getPrice())) {
            try {
                // only format the price when it is numeric
                Double.parseDouble(item.getPrice());
                price = "¥" + NumberUtil.getFormatNum(item.getPrice() + "", 2, 5);
            } catch (Exception e) {
                // A non-numeric price, such as the text negotiable, makes parseDouble throw and is
                // shown as given, without the ¥ prefix.
                price = item.getPrice();
            }
        }
        helper.setText(R.id.tv_price, price);
        // The host receives taps on the immediate-buy button through the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.tv_immediate_buy);
    }

    /**
     * Splits the picture string at commas into one image bean per URL, and an empty string yields
     * an empty list. Example: a.jpg,b.jpg gives two beans, and a trailing comma adds nothing
     * because split drops trailing empty strings.
     */
    private List<GlassCircleDetailImageBean> getImageInfos(int position) {
        List<GlassCircleDetailImageBean> glassCircleDetailImageBeans = new ArrayList<>();
        String picture = getData().get(position).getPicture();
        if (!TextUtils.isEmpty(picture)) {
            for (String item : Arrays.asList(picture.split(","))) {
                GlassCircleDetailImageBean imageBean = new GlassCircleDetailImageBean();
                imageBean.setImageUrl(item);
                glassCircleDetailImageBeans.add(imageBean);
            }
        }
        return glassCircleDetailImageBeans;
    }

    /**
     * Glide callback that configures an AssNineGridView once its single image is known; it reads
     * the outer adapter's imageSizeMap and context.
     */
    public class MyImageRequestListener implements RequestListener<Drawable> {
        private AssNineGridView gridView;
        private List<ImageInfo> imageInfos;
        private Integer layoutPosition;

        public MyImageRequestListener(AssNineGridView gridView, List<ImageInfo> imageInfos, Integer layoutPosition) {
            this.gridView = gridView;
            this.imageInfos = imageInfos;
            this.layoutPosition = layoutPosition;
        }

        @Override
        public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            // On failure the grid still gets its adapter, just without a new aspect ratio.
            gridView.setAdapter(new GlassCircleNineGridViewClickAdapter(cnotext, imageInfos));
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Intrinsic size of the decoded drawable; an 800 by 600 image gives a ratio of about
            // 1.33, which the grid uses to size its single image.
            float width = resource.getIntrinsicWidth();
            float height = resource.getIntrinsicHeight();
            gridView.setsingleImgRatio(width / height);
            gridView.setAdapter(new GlassCircleNineGridViewClickAdapter(cnotext, imageInfos));
            // The size is cached only if an entry was put for this position beforehand.
            if (imageSizeMap.get(layoutPosition) != null) {
                imageSizeMap.get(layoutPosition).setWidth(width);
                imageSizeMap.get(layoutPosition).setHeight(height);
                imageSizeMap.get(layoutPosition).setScale(width / height);
            }
            return false;
        }
    }

    /**
     * Plain holder for a measured width, height and their ratio.
     */
    public static class ImageSize {
        float scale;
        float width;
        float height;

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
