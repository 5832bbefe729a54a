/*
 * Request holder for a paged withdrawal list keyed by an id. Page number and page size are
 * strings, so numeric values are converted before they are set.
 */
package com.torlerio.factory.data.bean;

public class WithdrawListRequestBean {
    private String id;
    private String pageNumber;
    private String pageSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
