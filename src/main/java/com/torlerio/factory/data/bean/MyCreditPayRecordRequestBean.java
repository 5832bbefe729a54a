/*
 * Carries memId and pageNumber for one page of records, both strings with plain getters and
 * setters. Fields that are never set stay null.
 */
package com.torlerio.factory.data.bean;

public class MyCreditPayRecordRequestBean {
    private String memId;
    private String pageNumber;

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
