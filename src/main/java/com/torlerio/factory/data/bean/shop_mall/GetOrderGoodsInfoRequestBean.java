/*
 * Carries a factoryId and an orderId string for an order goods info request; both stay null until
 * set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetOrderGoodsInfoRequestBean {

    private String factoryId;
    private String orderId;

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
}
