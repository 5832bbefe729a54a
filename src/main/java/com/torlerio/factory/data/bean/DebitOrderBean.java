/*
 * Holds two int counters, debitCount and overCount, and a list of ListBean rows. ListBean adds
 * nothing to MyCreditOweRecordBean.ListBean, so each row has exactly the fields and methods of
 * that class.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class DebitOrderBean {
    private int debitCount;
    /**
     * The element type is the subclass, so an instance created as MyCreditOweRecordBean.ListBean
     * cannot be put in this list.
     */
    private List<DebitOrderBean.ListBean> list;
    private int overCount;

    public int getDebitCount() {
        return debitCount;
    }

    public void setDebitCount(int debitCount) {
        this.debitCount = debitCount;
    }

    public List<DebitOrderBean.ListBean> getList() {
        return list;
    }

    public void setList(List<DebitOrderBean.ListBean> list) {
        this.list = list;
    }

    public int getOverCount() {
        return overCount;
    }

    public void setOverCount(int overCount) {
        this.overCount = overCount;
    }

    /** An overdue or owed bill row; the same record the owe-record list shows. */
    public static class ListBean extends MyCreditOweRecordBean.ListBean {
    }
}
