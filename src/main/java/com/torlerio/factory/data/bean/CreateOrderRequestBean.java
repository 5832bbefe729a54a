/*
 * Collects the fields of an order-creation request: factory, member and user ids, an order id, the
 * glass total price as text, a remark and a list of picture strings. It has only getters and
 * setters, and nothing checks that the ids are present or that the price is a number.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class CreateOrderRequestBean {
    private String factoryId;
    private String glassTotalPrice;
    private String memId;
    private String orderId;
    /**
     * The list is stored by reference, so later changes by the caller show up in this bean.
     */
    private List<String> orderPics;
    private String orderRemark;
    private String userId;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getGlassTotalPrice() {
        return glassTotalPrice;
    }

    public void setGlassTotalPrice(String glassTotalPrice) {
        this.glassTotalPrice = glassTotalPrice;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<String> getOrderPics() {
        return orderPics;
    }

    public void setOrderPics(List<String> orderPics) {
        this.orderPics = orderPics;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
