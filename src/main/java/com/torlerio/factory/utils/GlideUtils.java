/*
 * Loads URLs into ImageViews with Glide and supplies ready-made RequestOptions for fitting,
 * cropping, circles, rounded corners and cache choices. In every options factory the first int
 * becomes the placeholder shown while loading, and the second becomes the error image shown on
 * failure, whatever the parameter names say. Glide keeps only the last transformation set through
 * calls such as fitCenter, centerInside, circleCrop or transform, so several factories end with
 * just the final one.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.torlerio.factory.utils.glide.RoundedCornersTransform;

public class GlideUtils {
    /**
     * An empty URL skips Glide and sets the error drawable directly. Otherwise GlideOptionNormal
     * receives error first, so error becomes the loading placeholder.
     */
    public static void loadImagae(Context context, ImageView iv, String url, int error, int placehodler) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).apply(GlideOptionNormal(error, placehodler)).into(iv);
        } else {
            iv.setImageResource(error);
        }

    }

    /**
     * Here the int arguments matter only for an empty URL; a real URL is loaded with the caller's
     * requestOptions alone.
     */
    public static void loadImagae(Context context, ImageView iv, String url, int error, int placehodler, RequestOptions requestOptions) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).apply(requestOptions).into(iv);
        } else {
            iv.setImageResource(error);
        } 

    }

    /**
     * Both circleCropTransform and the later circleCrop set the same circular crop. Disk strategy
     * ALL stores both the source and the transformed result.
     */
    public static RequestOptions GlideOption(int error, int placeholder) {
        RequestOptions options = RequestOptions.circleCropTransform()//圆形
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                .placeholder(error)//默认
                .error(placeholder)//失败
                .circleCrop()//裁剪
                .skipMemoryCache(false);
        return options;
    }

    public static RequestOptions GlideOptionNormal(int error, int placeholder) {
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .error(placeholder)
                .skipMemoryCache(false);
        return options;
    }

    /**
     * The later circleCrop replaces fitCenter, giving a circular image.
     */
    public static RequestOptions GlideOptionCircle(int error, int placeholder) {
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .error(placeholder)
                .circleCrop()
                .skipMemoryCache(false);
        return options;
    }

    /**
     * The later circleCrop replaces centerInside, so the result is circular rather than inset.
     */
    public static RequestOptions GlideOptionCenterInSideNormal(int error, int placeholder) {
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .centerInside()
                .circleCrop()
                .error(placeholder);
        return options.skipMemoryCache(false);
    }

    /**
     * centerInside replaces the initial fitCenter: images larger than the view shrink to fit, and
     * smaller ones keep their size.
     */
    public static RequestOptions GlideOptionCenter(int error, int placeholder) {
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .centerInside()
                .error(placeholder);
        return options.skipMemoryCache(false);
    }

    /**
     * centerCrop replaces fitCenter, so the image fills the view and the overflow is cropped.
     */
    public static RequestOptions GlideOptionCenterCropNormal(int error, int placeholder) {
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .centerCrop()
                .error(placeholder);
        return options.skipMemoryCache(false);
    }

    public static RequestOptions GlideOptionCorner(int error, int placeholder, int cornerRadius) {
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .error(placeholder)
                .skipMemoryCache(true);

        // transform sets RoundedCorners with cornerRadius in pixels in place of fitCenter, and
        // memory caching is skipped.
        return options.transform(new RoundedCorners(cornerRadius));
    }
    public static RequestOptions GlideOptionCorner(Context context, int error, int placeholder, int cornerRadius) {

        // cornerRadius is in dp here and is converted by ScreenUtil.dip2px before use.
        RoundedCorners roundedCorners = new RoundedCorners(ScreenUtil.dip2px(context, cornerRadius));

        // MultiTransformation applies CenterCrop first and RoundedCorners second, so the corners
        // are rounded on the cropped image. Reversing the order would let the crop cut the corners
        // off.
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), roundedCorners);

        // No memory or disk cache, plus a signature built from the current time, gives each built
        // options object its own cache key. The image is therefore fetched again for each newly
        // built instance.
        RequestOptions options = new RequestOptions()
                .placeholder(error)
                .error(placeholder)
                .skipMemoryCache(true)    //不做内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)    //不做磁盘缓存
                .signature(new ObjectKey(System.currentTimeMillis()));

        return options.transform(multi);
    }
    public static RequestOptions GlideOptionCorner(Context context, int error, int placeholder,int topLeft,int topRight,int bottomLeft,int bottomRight) {

        RequestOptions options = RequestOptions.centerCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .error(placeholder)
                .skipMemoryCache(true)    //不做内存缓存
                .centerCrop();

        // The corner values reach RoundedCornersTransform in the order topLeft, topRight,
        // bottomRight, bottomLeft, which differs from this method's parameter order.
        return options.transform(new RoundedCornersTransform(topLeft, topRight, bottomRight, bottomLeft));
    }

    public static RequestOptions GlideOptionCorner(Context context, int error, int placeholder, int cornerRadius, int topLeft, int topRight, int bottomLeft, int bottomRight) {

        RequestOptions options = RequestOptions.centerCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)
                .error(placeholder)
                .skipMemoryCache(true)    //不做内存缓存
                .centerCrop();

        // Corner values are passed in the same topLeft, topRight, bottomRight, bottomLeft order as
        // the overload above.
        return options.transform(new RoundedCornersTransform(topLeft, topRight, bottomRight, bottomLeft));
    }


    /**
     * AUTOMATIC lets Glide choose what to store on disk, while memory caching is skipped.
     */
    public static RequestOptions GlideOptionNormalSkipMemoryCache(int error, int placeholder) {
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(error)
                .error(placeholder)
                .skipMemoryCache(true);
        return options;
    }

    //设置缓存
    public static RequestOptions GlideOptionInCache(int error, int placeholder) {
        // RESOURCE stores only the decoded, transformed result on disk, and override requests a
        // 200 by 200 pixel target.
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(error)
                .error(placeholder)
                .override(200, 200)
                .skipMemoryCache(false);
        return options;
    }

    //设置不缓存
    public static RequestOptions GlideOptionNoCache(int error, int placeholder, int wh) {
        // Nothing is written to disk, but the memory cache stays on. wh sets a square target; for
        // example, 100 requests 100 by 100 pixels.
        RequestOptions options = RequestOptions.fitCenterTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(error)
                .error(placeholder)
                .override(wh, wh)
                .skipMemoryCache(false);
        return options;
    }








}
