/*
 * Request holder for a paged bill query by seller and user, with a type filter. The page number is
 * a String, so callers convert it before setting, and this request carries no page size.
 */
package com.torlerio.factory.data.bean;

public class UserBillRequestBean {
    private String salerId;
    private String userId;
    private String type;
    private String pageNumber;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
