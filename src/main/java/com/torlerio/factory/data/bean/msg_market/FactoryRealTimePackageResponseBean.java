/*
 * Holds a note count and a note type for a factory's real-time package as two ints, both 0 until
 * set.
 */
package com.torlerio.factory.data.bean.msg_market;

public class FactoryRealTimePackageResponseBean {
    private int noteNum;
    private int noteType;

    public int getNoteNum() {
        return noteNum;
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }
}
