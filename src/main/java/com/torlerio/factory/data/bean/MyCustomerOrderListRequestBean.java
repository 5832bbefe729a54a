/*
 * Carries memId, orderStatus and pageNumber for one page of a member's orders, each a string with
 * plain accessors.
 */
package com.torlerio.factory.data.bean;

public class MyCustomerOrderListRequestBean {
    private String memId;
    /**
     * orderStatus is unchecked text. It stays null when no status is set.
     */
    private String orderStatus;
    private String pageNumber;

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
