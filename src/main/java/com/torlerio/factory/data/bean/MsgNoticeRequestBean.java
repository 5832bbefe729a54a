/*
 * Carries salerId, type and pageNumber for one page of notice messages, each a string with a plain
 * getter and setter.
 */
package com.torlerio.factory.data.bean;

public class MsgNoticeRequestBean {
    private String salerId;
    private String type;
    /**
     * Only the page number is carried; unlike MonthReportRequestBean, there is no pageSize field.
     */
    private String pageNumber;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
