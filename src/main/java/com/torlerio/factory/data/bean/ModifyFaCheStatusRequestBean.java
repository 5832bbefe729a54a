/*
 * Holds four string values, deliveryStatus, id, isSendDept and userId, for one status change, each
 * read and written by a plain getter and setter.
 */
package com.torlerio.factory.data.bean;

public class ModifyFaCheStatusRequestBean {
    private String deliveryStatus;
    private String id;
    /**
     * isSendDept is a string, not a boolean, so any text the caller sets is kept. It is null if
     * never set.
     */
    private String isSendDept;
    private String userId;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSendDept() {
        return isSendDept;
    }

    public void setIsSendDept(String isSendDept) {
        this.isSendDept = isSendDept;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
