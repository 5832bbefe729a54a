/*
 * Carries factoryId, orderId, reason and userId for rejecting one order, each a string with plain
 * accessors.
 */
package com.torlerio.factory.data.bean;

public class RejectionOrderRequestBean {
    private String factoryId;
    private String orderId;
    /**
     * reason is free text. An empty or null reason is not rejected here.
     */
    private String reason;
    private String userId;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
