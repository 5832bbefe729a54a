/*
 * Event object carrying a badge number as text; the number can be changed after creation.
 */
package com.torlerio.factory.data.bean;

public class CornerMarkEvent {
    private String num;

    public CornerMarkEvent(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
