/*
 * Holds an areaLevel and an areaParentId, both as strings; nothing here checks that the level fits
 * the parent, so callers must pass a matching pair.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetAreaRequestBean {
    private String areaLevel;
    private String areaParentId;

    public String getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(String areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getAreaParentId() {
        return areaParentId;
    }

    public void setAreaParentId(String areaParentId) {
        this.areaParentId = areaParentId;
    }
}
