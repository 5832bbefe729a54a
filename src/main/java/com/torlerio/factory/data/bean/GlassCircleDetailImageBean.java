/*
 * Pairs an image URL string with a settable item type that the adapter library's multi-item
 * adapter reads through getItemType.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GlassCircleDetailImageBean implements MultiItemEntity {
    private String imageUrl;
    /**
     * Starts at 1, not the int default 0, so a new instance reports type 1 until setItemType
     * changes it.
     */
    private int itemType = 1;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
