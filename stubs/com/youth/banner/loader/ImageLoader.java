// Stand-in for Banner 1.x by youth5201314 (com.youth.banner): the ImageView page loader an app
// extends; subclasses load the page item into the ImageView, and may supply their own ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
