/*
 * Collects the values a user submits when publishing a glass-circle post: text content, address,
 * price, picture, and the ids of the factory and its member. The fields are plain mutable Strings
 * with no validation, so empty or null values stay exactly as they were set.
 */
package com.torlerio.factory.data.bean.glass_circle;

public class PublishGlassCircleRequestBean {
    private String address;
    private String content;
    private String factoryId;
    private String factoryMemId;
    private String picture;
    /**
     * Price is held as text, so any numeric check or formatting falls to the caller.
     */
    private String price;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
