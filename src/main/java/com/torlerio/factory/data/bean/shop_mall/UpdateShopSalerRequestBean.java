/*
 * Request body with three strings: a factory id, a factory name and a text of main products sold.
 * All three are null until set, and the accessors only store and return them.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class UpdateShopSalerRequestBean {
    private String factoryId;
    private String  factoryName;
    private String  mainSaleProduct;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getMainSaleProduct() {
        return mainSaleProduct;
    }

    public void setMainSaleProduct(String mainSaleProduct) {
        this.mainSaleProduct = mainSaleProduct;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }
}
