/*
 * Feeds a ViewPager from a list of image URLs by building one PhotoView per page on demand, adding
 * it to the pager's container and returning it as the page key. Because the key is the view
 * itself, isViewFromObject is a plain identity check and destroyItem can remove the key directly.
 * Both tap listeners close the ImageViewerDialog passed in.
 */
package com.torlerio.factory.library.imagebrowser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of the image viewer: one zoomable PhotoView per URL, loaded with Glide. Tapping a picture
 * (or the space around it) closes the viewer dialog.
 */
public class MyImageAdapter extends PagerAdapter {

    private final List<String> imageUrls;
    private final Context context;
    private final ImageViewerDialog dialog;

    public MyImageAdapter(List<String> imageUrls, Context context, ImageViewerDialog dialog) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager stays empty and instantiateItem is never
        // called with a position to look up.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(imageUrls.get(position)).into(photoView);
        // In PhotoView, a photo tap fires on the drawn image, while a view tap fires for taps on
        // the view outside the image; both listeners are set so a tap anywhere closes the viewer.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
        // The view is sized to fill the page so the zoom area covers it.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView returned by instantiateItem for this position.
        container.removeView((View) object);
    }
}
