/*
 * Holds pageNumber, type and userId as plain strings behind getters and setters. Because the page
 * number is text, no numeric range is enforced, and any string, including null, is kept as given.
 */
package com.torlerio.factory.data.bean;

public class CustomerOrderListRequestBean {
    private String pageNumber;
    private String type;
    private String userId;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
