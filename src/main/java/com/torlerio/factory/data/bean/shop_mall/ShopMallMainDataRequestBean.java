/*
 * Request body with one field, the factory id, which is null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopMallMainDataRequestBean{

    private String factoryId;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }
}
