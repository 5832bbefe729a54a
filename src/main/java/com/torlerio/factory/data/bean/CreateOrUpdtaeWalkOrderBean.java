/*
 * Holds one order id as a string, with a getter and setter.
 */
package com.torlerio.factory.data.bean;

public class CreateOrUpdtaeWalkOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
