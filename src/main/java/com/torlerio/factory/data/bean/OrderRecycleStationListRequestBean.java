/*
 * Carries factoryId, pageNumber and pageSize for one page of a list, each a string with plain
 * accessors.
 */
package com.torlerio.factory.data.bean;

public class OrderRecycleStationListRequestBean {
    private String factoryId;
    /**
     * The page values are strings, so zero, negative or non-numeric input is not rejected here.
     */
    private String pageNumber;
    private String pageSize;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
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
