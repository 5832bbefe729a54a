/*
 * Holds operType, orderId, pageNumber and pageSize as strings behind plain getters and setters.
 * Nothing is parsed or validated.
 */
package com.torlerio.factory.data.bean;

public class GetOrderLogListRequestBean {
    /**
     * Kept as free text, so any string, including null or empty, is stored unchanged. No set of
     * allowed values is enforced here.
     */
    private String operType;
    private String orderId;
    private String pageNumber;
    private String pageSize;

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
