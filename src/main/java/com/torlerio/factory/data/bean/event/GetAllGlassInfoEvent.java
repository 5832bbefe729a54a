/*
 * Event carrying one public boolean flag, which is set in the constructor and read directly.
 */
package com.torlerio.factory.data.bean.event;

public class GetAllGlassInfoEvent {
    public boolean flag;

    public GetAllGlassInfoEvent(boolean flag) {
        this.flag = flag;
    }
}
