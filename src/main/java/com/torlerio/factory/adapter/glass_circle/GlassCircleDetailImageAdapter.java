/*
 * Shows a post's images one per row and sizes each ImageView to the loaded picture. The Glide
 * listener reads the drawable's intrinsic size and shrinks it when it is wider than the screen
 * width captured in the constructor. It then writes that size into the view's layout params.
 * Tapping a row collects every item's URL in list order and opens ImageViewerDialog at that row's
 * position.
 */
package com.torlerio.factory.adapter.glass_circle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.GlassCircleDetailImageBean;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GlassCircleDetailImageAdapter extends BaseMultiItemQuickAdapter<GlassCircleDetailImageBean, BaseViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private Context cnotext;
    /**
     * Screen width in pixels, read once at construction and used as the width limit in
     * onResourceReady.
     */
    private int pic_max_width = 0;
    private HashMap<Integer, GlassCircleListAdapter.ImageSize> imageSizeMap = new HashMap<>();

    public GlassCircleDetailImageAdapter(Context cnotext, @Nullable List<GlassCircleDetailImageBean> data) {
        super(data);
        this.cnotext = cnotext;
        addItemType(TYPE_ITEM, R.layout.item_rcv_glass_circle_detail_image);
        pic_max_width = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GlassCircleDetailImageBean item) {
        // Kept final so the click listener below can use the position this row had when it was
        // bound.
        final int layoutPosition = helper.getLayoutPosition();
        final ImageView imageView = helper.getView(R.id.iv_msg_pic);

        if (!TextUtils.isEmpty(item.getImageUrl())) {

            Glide.with(mContext).load(item.getImageUrl())
                    .apply(GlideUtils.GlideOptionCorner(R.color.colorf5f5f5, R.color.colorf5f5f5, 5))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            int pw = resource.getIntrinsicWidth();
                            int ph = resource.getIntrinsicHeight();
                            // scale images wider than the screen down to fit
                            if (pw > pic_max_width) {
                                // Adding 0.5 to the ratio leaves the result narrower than the
                                // screen. On a 1080 px screen, a 1620x900 image gives 1.5 + 0.5 =
                                // 2.0 and becomes 810x450. An 800x600 image keeps its size.
                                float dex = (float) pw / pic_max_width + 0.5f;
                                pw = (int) (pw / dex);
                                ph = (int) (ph / dex);
                            }
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width = pw;
                            layoutParams.height = ph;
                            imageView.setLayoutParams(layoutParams);
                            // Returning false here and in onLoadFailed lets Glide go on with its
                            // normal handling: setting the drawable, or showing the error image.
                            return false;
                        }
                    }).into(imageView);
        } else {
            // Clearing cancels any request still tied to this recycled view, so a late result
            // cannot replace the grey fill.
            Glide.with(mContext).clear(imageView);
            helper.setImageResource(R.id.iv_msg_pic, R.color.colorf5f5f5);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> imageList = new ArrayList<String>();
                // Empty URLs are added too, which keeps list indexes aligned with item order. The
                // start index is the layout position, which matches the data index only while no
                // header row sits above the items.
                for (int i = 0; i < getData().size(); i++) {
                    imageList.add(getData().get(i).getImageUrl());
                }
                new ImageViewerDialog(mContext, imageList, layoutPosition).show();
            }
        });

    }
}
