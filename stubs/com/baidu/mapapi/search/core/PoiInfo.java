// Stand-in for the Baidu map SDK search module (com.baidu.mapapi.search.core.PoiInfo): one place
// found by a search.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
    public String area;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }
}
