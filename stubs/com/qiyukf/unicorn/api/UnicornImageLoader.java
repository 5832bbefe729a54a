// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.UnicornImageLoader): the
// image loader the app lends the service screens.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    /** The image if it is already at hand (memory cache), else null. */
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
