/*
 * Carries one factoryId string for a customer service info request; it is null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class CustomerServiceInfoRequest {

    private String factoryId;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }
}
