/*
 * Opens a full-screen image viewer when a nine-grid cell is tapped, passing each image's on-screen
 * bounds and URL. The status bar height is read once in the constructor and subtracted from every
 * cell's window y.
 */
package com.torlerio.factory.adapter.glass_circle;

import android.content.Context;
import android.view.View;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.assionhonty.lib.assninegridview.AssNineGridViewAdapter;
import com.assionhonty.lib.assninegridview.ImageInfo;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GlassCircleNineGridViewClickAdapter extends AssNineGridViewAdapter {
    /**
     * Status bar height in pixels, or -1 if the lookup failed.
     */
    private int statusHeight;

    public GlassCircleNineGridViewClickAdapter(Context mContext, List<ImageInfo> imageInfo) {
        super(mContext, imageInfo);
        statusHeight = getStatusHeight(mContext);
    }

    @Override
    public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        List<String> imageUrls = new ArrayList<>();
        // Each image is paired with its grid cell; images past the grid's max size share the last
        // cell's bounds, so with a max of 9 the tenth image uses cell 8.
        for (int i = 0; i < imageInfo.size(); i++) {
            ImageInfo imageInfo1 = imageInfo.get(i);
            View imageView;
            if (i < nineGridView.getMaxSize()) {
                imageView = nineGridView.getChildAt(i);
            } else {
                imageView = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            }
            imageInfo1.imageViewWidth = imageView.getWidth();
            imageInfo1.imageViewHeight = imageView.getHeight();
            int[] points = new int[2];
            imageView.getLocationInWindow(points);
            imageInfo1.imageViewX = points[0];
            // 需要注意这个y值是否是正常的
            imageInfo1.imageViewY = points[1] - statusHeight;
            // Prefers the full-size URL and falls back to the thumbnail when it is empty.
            if (!TextUtils.isEmpty(imageInfo.get(i).getBigImageUrl())) {
                imageUrls.add(imageInfo.get(i).getBigImageUrl());
            } else {
                imageUrls.add(imageInfo.get(i).getThumbnailUrl());
            }
        }
        // The dialog opens at the tapped index within the full URL list.
        ImageViewerDialog imageViewerDialog = new ImageViewerDialog(context, imageUrls, index);
        imageViewerDialog.show();
    }

    /**
     * Resolves the status_bar_height dimension id from the platform's internal R class by
     * reflection and converts it to pixels. Any failure is logged and -1 is returned, which makes
     * the subtraction above add one pixel.
     */
    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
