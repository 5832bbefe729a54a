/*
 * Holds a count, a haveMore flag and a list of notice items, each behind a plain getter and
 * setter.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class MsgNoticeBean {
    private int count;
    /**
     * An int, not a boolean; this class does not interpret its value.
     */
    private int haveMore;
    private List<NoticeMsgItem> message;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }

    public List<NoticeMsgItem> getMessage() {
        return message;
    }

    public void setMessage(List<NoticeMsgItem> message) {
        this.message = message;
    }
}
