/*
 * Creates one centre-cropped ImageView per holder, and each UpdateUI loads the given URL into that
 * same view through DisplayImageUtils.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.torlerio.factory.R;
import com.torlerio.factory.utils.DisplayImageUtils;

/**
 * ConvenientBanner page holder: one full-size ImageView showing the image at the given URL.
 */
public class LocalImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // createView must run first, since this writes into the view it stored; position is not
        // used.
        DisplayImageUtils.displayImage(imageView, data, R.mipmap.default_shop_mall, R.mipmap.default_shop_mall, false, false);
    }
}
