/*
 * Holds one detail response: like count, relation id, contact phone, content, creation date,
 * factory id, member id, name and photo, price and picture. It implements the adapter's multi-item
 * interface itself, so the same object can be placed in a multi-type list as a row. Only the like
 * count and row type are ints; every other field is a string.
 */
package com.torlerio.factory.data.bean.glass_circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GetGlassCircleDetailResponseBean implements MultiItemEntity {
    /**
     * A primitive int, so a value that was never set reads as 0 rather than null.
     */
    private int likeCount;
    private String relationId;
    private String contactPhone;
    private String content;
    private String createDate;
    private String factoryId;
    private String factoryMemId;
    private String factoryName;
    private String factoryPhoto;
    private String price;
    private String picture;
    /**
     * Starts at 1, so the object reports row type 1 until setItemType changes it. This differs
     * from beans here whose row type starts at 0 or -1.
     */
    private int itemType = 1;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryMemId() {
        return factoryMemId;
    }

    public void setFactoryMemId(String factoryMemId) {
        this.factoryMemId = factoryMemId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryPhoto() {
        return factoryPhoto;
    }

    public void setFactoryPhoto(String factoryPhoto) {
        this.factoryPhoto = factoryPhoto;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
