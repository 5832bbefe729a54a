/*
 * Carries a single area name in the lower-case field areaname, null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetAreaByNameRequestBean {
    private String areaname;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}
