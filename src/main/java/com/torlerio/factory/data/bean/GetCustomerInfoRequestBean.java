/*
 * Holds one userId string, null until set, with a plain getter and setter.
 */
package com.torlerio.factory.data.bean;

public class GetCustomerInfoRequestBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
