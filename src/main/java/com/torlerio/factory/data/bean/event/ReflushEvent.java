/*
 * Event carrying one String type, given at construction and replaceable with setType.
 */
package com.torlerio.factory.data.bean.event;

public class ReflushEvent {
    private String type;

    public ReflushEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
