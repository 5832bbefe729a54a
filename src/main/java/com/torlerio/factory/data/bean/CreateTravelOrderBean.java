/*
 * Holds one size entry: length and width as text and a count as an int. Nothing converts the text,
 * so callers parse the two measures themselves.
 */
package com.torlerio.factory.data.bean;

public class CreateTravelOrderBean {
    private String length;
    private int sizeCount;
    private String width;

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getSizeCount() {
        return sizeCount;
    }

    public void setSizeCount(int sizeCount) {
        this.sizeCount = sizeCount;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
