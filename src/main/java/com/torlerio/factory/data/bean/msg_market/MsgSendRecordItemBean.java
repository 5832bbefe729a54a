/*
 * Holds one message send record: signature, content, total and successful send counts, id,
 * creation date and an int send status. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type list adapter can ask each record for its
 * item type.
 */
package com.torlerio.factory.data.bean.msg_market;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgSendRecordItemBean implements MultiItemEntity {

    private String noteSign;
    private String noteContent;
    /**
     * The counts are kept as strings exactly as set; nothing here parses or compares them.
     */
    private String totalSendNum;
    private String id;
    /**
     * Kept alongside totalSendNum with no check that it stays at or below that total.
     */
    private String totalSendOkNum;
    private String createDate;
    private int sendStatus;

    public String getNoteSign() {
        return noteSign;
    }

    public void setNoteSign(String noteSign) {
        this.noteSign = noteSign;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getTotalSendNum() {
        return totalSendNum;
    }

    public void setTotalSendNum(String totalSendNum) {
        this.totalSendNum = totalSendNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalSendOkNum() {
        return totalSendOkNum;
    }

    public void setTotalSendOkNum(String totalSendOkNum) {
        this.totalSendOkNum = totalSendOkNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    /**
     * Returns 0 for every record, so in a multi-item adapter all records share one item type and
     * one layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
