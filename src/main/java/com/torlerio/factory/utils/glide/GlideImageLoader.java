package com.torlerio.factory.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlerio.factory.R;

/**
 * Image loader of the nine-grid picture views: loads each cell with Glide, centre-cropped, with the
 * app's default picture while loading and on failure.
 */
public class GlideImageLoader implements AssNineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_shop_mall)
                        .error(R.mipmap.default_shop_mall))
                .into(imageView);
    }

    /**
     * No bitmap is handed out synchronously: Glide's caches can only be read off the main thread,
     * so the grid always goes through onDisplayImage.
     */
    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
