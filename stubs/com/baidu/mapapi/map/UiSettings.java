// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.UiSettings): which gestures move the map.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
