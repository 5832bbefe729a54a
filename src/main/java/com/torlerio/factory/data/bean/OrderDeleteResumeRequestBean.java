/*
 * Carries six string values, adminId, delStatus, id, orderId, salerId and userId, with plain
 * accessors and no checks.
 */
package com.torlerio.factory.data.bean;

public class OrderDeleteResumeRequestBean {
    private String adminId;
    /**
     * delStatus is a string, so whatever value the caller sets passes through unchanged.
     */
    private String delStatus;
    /**
     * id and orderId are separate fields. Nothing here links them or derives one from the other.
     */
    private String id;
    private String orderId;
    private String salerId;
    private String userId;

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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
}
