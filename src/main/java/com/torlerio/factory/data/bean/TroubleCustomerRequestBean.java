/*
 * Carries a paged query filtered by item type and seller id. Every field is a String, page number
 * and page size included, so numbers must be turned into text before they are set.
 */
package com.torlerio.factory.data.bean;

public class TroubleCustomerRequestBean {
    private String itemType;
    private String pageNumber;
    private String pageSize;
    private String salerId;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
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
