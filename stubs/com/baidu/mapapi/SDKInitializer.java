// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): keeps the coordinate system;
// no map engine or key check runs here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
