/*
 * Request body naming a factory by id and a package by id; both stay null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class VipMemberCreateOrderRequestBean {

    private String factoryId;
    private String packageId;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
