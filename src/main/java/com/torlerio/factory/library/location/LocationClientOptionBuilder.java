package com.torlerio.factory.library.location;

import com.baidu.location.LocationClientOption;

/**
 * Builds the LocationClientOption used for one-off city lookups: high-accuracy mode with GPS,
 * address (province/city) in the result, one result per start.
 */
public class LocationClientOptionBuilder {

    private final LocationClientOption option;

    private LocationClientOptionBuilder() {
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
    }

    public static LocationClientOptionBuilder builder() {
        return new LocationClientOptionBuilder();
    }

    /** Results in Baidu BD09 latitude/longitude, the coordinate type the app's map SDK is set to. */
    public LocationClientOptionBuilder setCoorType() {
        option.setCoorType("bd09ll");
        return this;
    }

    public LocationClientOption bulid() {
        return option;
    }
}
