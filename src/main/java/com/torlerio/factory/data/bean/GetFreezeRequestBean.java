/*
 * Holds memId, pageNumber, pageSize and salerId as strings behind plain getters and setters, with
 * no parsing or validation.
 */
package com.torlerio.factory.data.bean;

public class GetFreezeRequestBean {
    private String memId;
    /**
     * Paging values stay text, so a page size of "20" and one of "twenty" are both accepted here.
     * Numeric meaning is up to the reader.
     */
    private String pageNumber;
    private String pageSize;
    private String salerId;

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

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
