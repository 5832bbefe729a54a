/*
 * Event carrying one position. The field is public, so it can be read directly or through getPos.
 */
package com.torlerio.factory.data.bean.event;

public class DeleteAllGlassSizeEvent {
    public int pos;

    public DeleteAllGlassSizeEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
