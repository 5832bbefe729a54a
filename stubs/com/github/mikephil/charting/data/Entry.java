// Stand-in for MPAndroidChart (com.github.mikephil.charting): one data point (x, y) with optional attached data.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Holds x, y, an optional data object and an optional icon; copy() builds a new Entry carrying all
 * four.
 */
public class Entry {

    private float x;
    private float y;
    private Object mData;
    private Drawable mIcon;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.mData = data;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.mIcon = icon;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        this.mIcon = icon;
    }

    public Entry copy() {
        Entry e = new Entry(x, y, mData);
        e.mIcon = mIcon;
        return e;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
