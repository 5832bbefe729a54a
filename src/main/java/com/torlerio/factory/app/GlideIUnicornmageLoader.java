/*
 * Serves image requests from the Qiyu customer-service SDK through Glide. loadImageSync returns
 * nothing, while loadImage decodes the uri into a Bitmap at the requested size and reports success
 * or failure to the SDK's listener.
 */
package com.torlerio.factory.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Image loader lent to the Qiyu customer-service screens: pictures are fetched with Glide.
 */
public class GlideIUnicornmageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideIUnicornmageLoader(Context context) {
        // The application context is kept when there is one, so Glide requests follow the
        // application's lifecycle and no activity is held.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Glide's caches cannot be read synchronously on the calling (main) thread, so this always
     * answers null and the SDK falls back to loadImage.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A zero or negative size means no preference, so Glide keeps the image's own size in that
        // dimension. For example, width 0 and height 200 give SIZE_ORIGINAL by 200.
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    // Glide gives no cause here, so the listener gets a generic exception.
                    listener.onLoadFailed(new IllegalStateException("image load failed"));
                }
            }
        });
    }
}
