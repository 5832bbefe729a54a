/*
 * Request holder with a user id, a saler id and a preorder type. All three are strings with plain
 * accessors, and preorderType is not checked against any set of allowed values.
 */
package com.torlerio.factory.data.bean.msg_market;

public class AppointmentSmsUpdateRequestBean {

    private String userId;
    private String salerId;
    private String preorderType;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getPreorderType() {
        return preorderType;
    }

    public void setPreorderType(String preorderType) {
        this.preorderType = preorderType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
