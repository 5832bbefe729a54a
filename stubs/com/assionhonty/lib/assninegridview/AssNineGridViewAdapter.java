// Stand-in for AssNineGridView (com.assionhonty.lib.assninegridview): the data of one nine-grid.
// It makes the cell ImageViews and is told when a cell is tapped (subclasses open a viewer).
package com.assionhonty.lib.assninegridview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class AssNineGridViewAdapter {

    protected Context context;
    private List<ImageInfo> imageInfo;

    public AssNineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /** A tap on the cell at index; imageInfo is the whole list of the grid. */
    protected void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    /** Makes the view of one cell. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFF5F5F5);
        return imageView;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfoList(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }
}
