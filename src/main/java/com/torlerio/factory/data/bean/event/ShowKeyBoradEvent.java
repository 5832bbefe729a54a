/*
 * Event carrying three int positions, set in the constructor in glass, size, edit order. The
 * fields are public and not final, so receivers can read or change them directly.
 */
package com.torlerio.factory.data.bean.event;

public class ShowKeyBoradEvent {
    public ShowKeyBoradEvent(int glasspos, int glasssizepos, int editpos) {
        this.glasspos = glasspos;
        this.glasssizepos = glasssizepos;
        this.editpos = editpos;
    }

    /**
     * 所属那一个玻璃
     */
    public int glasspos;
    /**
     * 所属那一个玻璃的尺寸
     */
    public int glasssizepos;
    /**
     * 那一个可编辑的position
     */
    public int editpos;

}
