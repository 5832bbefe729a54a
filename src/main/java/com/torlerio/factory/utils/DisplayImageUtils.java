/*
 * Loads images into views with Universal Image Loader, building a DisplayImageOptions on each
 * call. The options set the loading and failure drawables, the cache flags and RGB_565 decoding,
 * and one overload adds rounded corners. Every overload ends in
 * ImageLoader.getInstance().displayImage, and each call overwrites the shared static options
 * field.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.factory.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DisplayImageUtils {
    /**
     * Rebuilt on every call, and nothing in this class reads it between calls.
     */
    private static DisplayImageOptions options;

    public static void displayImage(View view, String imageUrl, int cacheImgRes, boolean isCacheInMem, boolean isCacheDisk) {
        // Uses the same drawable while loading and on failure.
        displayImage(view, imageUrl, cacheImgRes, cacheImgRes, isCacheInMem, isCacheDisk);
    }

    public static void displayPhoto(View view, String header) {
        // Avatar loading: the head icon is shown while loading and on failure, and both memory and
        // disk caching are on.
        displayImage(view, header, R.drawable.jmui_head_icon, R.drawable.jmui_head_icon, true, true);

    }

    /**
     * The view is cast to ImageView, so passing any other View type throws ClassCastException.
     * EXACTLY scales the decoded image to the target view size, and RGB_565 uses two bytes per
     * pixel with no alpha channel.
     */
    public static void displayImage(View view, String imageUrl, int cacheImgLoad, int errorImg, boolean isCacheInMem, boolean isCacheDisk) {
        options = new DisplayImageOptions.Builder().showImageOnLoading(cacheImgLoad) // 设置图片在下载期间显示的图片
                .showImageOnFail(errorImg) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(isCacheInMem).cacheOnDisk(isCacheDisk).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(imageUrl, (ImageView) view, options);
    }

    /**
     * Same as the overload above, but the bitmap is drawn with 5 dp rounded corners, converted to
     * pixels by ScreenUtil.dip2px.
     */
    public static void displayImage(Context context, View view, String imageUrl, int cacheImgLoad, int errorImg, boolean isCacheInMem, boolean isCacheDisk) {
        options = new DisplayImageOptions.Builder().showImageOnLoading(cacheImgLoad) // 设置图片在下载期间显示的图片
                .showImageOnFail(errorImg) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(isCacheInMem).cacheOnDisk(isCacheDisk).imageScaleType(ImageScaleType.EXACTLY).displayer(new RoundedBitmapDisplayer(ScreenUtil.dip2px(context, 5))).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(imageUrl, (ImageView) view, options);
    }

    /**
     * Always caches in memory and on disk, and leaves the scale type at the library default.
     */
    public static void displayImage(View view, String imageUrl, int cacheImgLoad, int errorImg) {
        options = new DisplayImageOptions.Builder().showImageOnLoading(cacheImgLoad)
                .showImageOnFail(errorImg)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(imageUrl, (ImageView) view, options);
    }

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
