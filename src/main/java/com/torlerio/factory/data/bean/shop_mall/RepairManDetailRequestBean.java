/*
 * Request parameters pairing a maintainer id with a factory id. Both are Strings that stay null
 * until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class RepairManDetailRequestBean {
    private String maintainerId;
    private String factoryId;

    public String getMaintainerId() {
        return maintainerId;
    }

    public void setMaintainerId(String maintainerId) {
        this.maintainerId = maintainerId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }
}
