// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Marker): a pin on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;

    /** Moves the marker above the others. */
    public void setToTop() {
        if (map != null) {
            map.moveToTop(this);
        }
    }
}
