/*
 * Event carrying one number as a String, given at construction and replaceable with setNum.
 */
package com.torlerio.factory.data.bean.event;

public class MatchingResultEvent {
    private String num;

    public MatchingResultEvent(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
