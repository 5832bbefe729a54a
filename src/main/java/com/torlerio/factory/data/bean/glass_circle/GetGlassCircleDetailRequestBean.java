/*
 * Request holder for a detail lookup keyed by a factory id and an id, both strings, with no
 * checks.
 */
package com.torlerio.factory.data.bean.glass_circle;

public class GetGlassCircleDetailRequestBean {
    private String factoryId;
    private String id;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
