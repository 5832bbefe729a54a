/*
 * Holds a single order id string with a getter and setter.
 */
package com.torlerio.factory.data.bean;

public class CreateOrderResponseBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
