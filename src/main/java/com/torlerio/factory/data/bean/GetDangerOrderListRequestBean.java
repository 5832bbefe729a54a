/*
 * Holds pageNumber, pageSize, salerId and typeId as strings behind plain getters and setters. None
 * of them is parsed or checked.
 */
package com.torlerio.factory.data.bean;

public class GetDangerOrderListRequestBean {
    /**
     * Page values are text, so "0", "-1" or "abc" are all kept as given. Any range check, such as
     * page 1 or later, is left to whoever reads these values.
     */
    private String pageNumber;
    private String pageSize;
    private String salerId;
    private String typeId;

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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
