/*
 * Holds an order id, a salerId and a serviceType, all as strings with plain accessors; serviceType
 * is free text here, so any coding of service kinds lives outside this class.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ApplySaleOutRequestBean {
    private String orderId;
    private String salerId;
    private String serviceType;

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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
