// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one location result. The
// loc type says whether it is a fix (GPS, network, offline) or which failure it is.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The full address text of a fix (asked for with setIsNeedAddress); null without one. */
    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return new Address(country, province, city);
    }
}
