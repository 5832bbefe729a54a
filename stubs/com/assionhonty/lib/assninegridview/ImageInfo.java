// Stand-in for AssNineGridView (com.assionhonty.lib.assninegridview): one image of a nine-grid,
// with its thumbnail and big-image urls and the on-screen bounds of its cell (filled on click).
package com.assionhonty.lib.assninegridview;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    @Override
    public String toString() {
        return "ImageInfo{imageViewX=" + imageViewX + ", imageViewY=" + imageViewY
                + ", imageViewHeight=" + imageViewHeight + ", imageViewWidth=" + imageViewWidth
                + ", bigImageUrl='" + bigImageUrl + "', thumbnailUrl='" + thumbnailUrl + "'}";
    }
}
