/*
 * Binds the main list of posts, giving each a nine-grid of images whose layout depends on how many
 * URLs the comma-separated picture string holds. A single image gets a fixed-size box. Its aspect
 * ratio is learned by loading it into a hidden ImageView through MyImageRequestListener, which
 * stores the ratio in imageSizeMap for reuse on later binds. Rows with several images get a
 * width-only layout. The isScrolling flag, set by callers, together with each item's loaded flag
 * decides whether Glide requests are paused or resumed during a bind.
 */
package com.torlerio.factory.adapter.glass_circle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.assionhonty.lib.assninegridview.ImageInfo;
import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GlassCircleListAdapter extends BaseMultiItemQuickAdapter<GetGlassCircleMainResponseBean.GlassCircleItem, BaseViewHolder> {
    /**
     * Caches each single-image row's measured size by layout position, so the image is only
     * measured again while no positive scale is stored for the picture now at that position.
     */
    private HashMap<Integer, ImageSize> imageSizeMap = new HashMap<>();
    private Context cnotext;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Set from outside through setScrolling; while true, binding a row whose avatar has not loaded
     * pauses Glide requests.
     */
    private boolean isScrolling;
    public GlassCircleListAdapter(Context cnotext, @Nullable List<GetGlassCircleMainResponseBean.GlassCircleItem> data) {
        super(data);
        this.cnotext = cnotext;
        addItemType(TYPE_ITEM, R.layout.item_rcv_glass_circle_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetGlassCircleMainResponseBean.GlassCircleItem item) {
        // Images come from getData() at the holder's layout position, so that position must match
        // the item's index.
        List<ImageInfo> imageInfos = getImageInfos(helper.getLayoutPosition());
        AssNineGridView gridView = helper.getView(R.id.as_image_list);
        Integer layoutPosition = helper.getLayoutPosition();
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView ivGetImageInfo = helper.getView(R.id.iv_get_image_info);
        // Cancels any load still pending from this holder's previous row, so its listener cannot
        // apply that row's ratio to the reused grid.
        Glide.with(mContext).clear(ivGetImageInfo);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // A single image gets a fixed box of screen width minus 100dp by 300dp.
        if (imageInfos.size() == 1) {
            linearParams.width = ScreenUtils.getScreenWidth()-ScreenUtil.dip2px(mContext,100);
            linearParams.height = ScreenUtil.dip2px(mContext,300);
            gridView.setLayoutParams(linearParams);

            // load the single image once to learn its aspect ratio, then reuse the cached ratio
            if (imageSizeMap.get(layoutPosition) == null || !(imageSizeMap.get(layoutPosition).getScale() > 0)
                    || !item.getPicture().equals(imageSizeMap.get(layoutPosition).picture)) {
                // Re-measure when there is no entry, when the scale is not positive (this includes
                // NaN because the comparison is negated), or when the position now shows a
                // different picture URL. getPicture is non-null here because one image means the
                // string was split.
                imageSizeMap.put(layoutPosition, new ImageSize());
                // Records which URL this entry measures, so a different post recycled into this
                // position triggers a new measurement.
                imageSizeMap.get(layoutPosition).picture = item.getPicture();
                // Loads into the hidden ImageView only to measure it; the grid's adapter for this
                // row is set in the listener callback.
                Glide.with(mContext).load(item.getPicture()).apply(GlideUtils.GlideOptionCorner(R.color.colorf5f5f5, R.color.colorf5f5f5, 5)).listener(new MyImageRequestListener(gridView, imageInfos, layoutPosition)).into(ivGetImageInfo);
            } else {
                // Cached path: reuses the stored ratio and sets the adapter immediately, with no
                // extra load.
                gridView.setsingleImgRatio(imageSizeMap.get(layoutPosition).getScale());
                gridView.setAdapter(new GlassCircleNineGridViewClickAdapter(cnotext, imageInfos));
            }
        } else {
            // Multi-image rows keep an empty ImageSize with scale 0 for their position, so a
            // single image shown there later is still measured.
            if (imageSizeMap.get(helper.getLayoutPosition()) == null) {
                imageSizeMap.put(helper.getLayoutPosition(), new ImageSize());
            }
            // Two or four images get two thirds of (screen width minus 59dp), using integer
            // division. If 59dp converts to 177px on a 1080px screen, the width is (903 / 3) * 2 =
            // 602px. Other counts, including zero, get screen width minus 100dp.
            if (imageInfos.size() == 2 || imageInfos.size() == 4) {
                linearParams.width = ((ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(mContext,59)) / 3) * 2;
            } else {
                linearParams.width = ScreenUtils.getScreenWidth()-ScreenUtil.dip2px(mContext,100);
            }
            // A recycled holder may still carry the 300dp height of a single-image row.
            linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            gridView.setLayoutParams(linearParams);
            gridView.setAdapter(new GlassCircleNineGridViewClickAdapter(cnotext, imageInfos));

        }
        // pauseRequests and resumeRequests act on every request of this context's Glide manager,
        // not just this row. The pause applies only while scrolling and only while this item's
        // avatar has never finished loading.
        if (isScrolling && !item.isLoaded()) {
            Glide.with(mContext).pauseRequests();
        } else {
            Glide.with(mContext).resumeRequests();
        }
        if (!TextUtils.isEmpty(item.getFactoryPhoto())) {
            Glide.with(mContext).load(item.getFactoryPhoto()).apply(GlideUtils.GlideOptionCorner(R.color.colorf5f5f5, R.color.colorf5f5f5, 5)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Marks the avatar as loaded so later binds of this item do not pause requests
                    // while scrolling.
                    item.setLoaded(true);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(ivAvatar);
        } else {
            helper.setImageResource(R.id.iv_avatar, R.color.colorf5f5f5);
        }
        helper.setText(R.id.tv_name, item.getFactoryName() + "");
        helper.setText(R.id.tv_content, item.getContent() + "");
        helper.setText(R.id.tv_publish_time, TimeUtil.getTimeStringForWX(TimeUtil.getStringToDate(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss").getTime()) + "");
        // Same rule as the detail list: a numeric price is formatted with a ¥ prefix, other text
        // is shown unchanged, and an empty price leaves the field blank.
        String price = "";
        if (!TextUtils.isEmpty(item.getPrice())) {
            try {
                // only format the price when it is numeric
                Double.parseDouble(item.getPrice());
                price = "¥" + NumberUtil.getFormatNum(item.getPrice() + "", 2, 5);
            } catch (Exception e) {
                price = item.getPrice();
            }
        }
        helper.setText(R.id.tv_price, price);
        helper.addOnClickListener(R.id.tv_immediate_buy);
    }

    /**
     * Builds one ImageInfo per comma-separated URL and uses the same URL for both thumbnail and
     * full-size image; the list's size drives the layout choice in convert.
     */
    private List<ImageInfo> getImageInfos(int position) {
        List<ImageInfo> imageInfos = new ArrayList<>();
        String picture = getData().get(position).getPicture();
        if (!TextUtils.isEmpty(picture)) {
            for (String item : Arrays.asList(picture.split(","))) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(item);
                imageInfo.setThumbnailUrl(item);
                imageInfos.add(imageInfo);
            }
        }
        return imageInfos;
    }

    /**
     * Measures the hidden single image, then configures the grid captured at bind time.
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
            // On failure the adapter is set without a ratio and the cached scale stays 0, so the
            // next bind of this position tries again.
            gridView.setAdapter(new GlassCircleNineGridViewClickAdapter(cnotext, imageInfos));
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Example: a 600 by 900 image gives scale 0.667, which is stored with its width and
            // height for the position.
            float width = resource.getIntrinsicWidth();
            float height = resource.getIntrinsicHeight();
            gridView.setsingleImgRatio(width/height);
            gridView.setAdapter(new GlassCircleNineGridViewClickAdapter(cnotext, imageInfos));
            // Writes only into an entry that convert created for this position.
            if (imageSizeMap.get(layoutPosition) != null) {
                imageSizeMap.get(layoutPosition).setWidth(width);
                imageSizeMap.get(layoutPosition).setHeight(height);
                imageSizeMap.get(layoutPosition).setScale(width/height);
            }
            return false;
        }
    }

    /**
     * Measured size of a single-image row; picture is the URL it belongs to, and scale stays 0
     * until a load succeeds.
     */
    public static class ImageSize {
        String picture;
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

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * Only convert reads this flag, so a change takes effect on the next bind and does not touch
     * requests already running.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
