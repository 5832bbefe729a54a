/*
 * Request holder for an app update check, carrying device type, seller id, a type and the version,
 * all as strings. It only gets and sets them and does no version comparison or validation.
 */
package com.torlerio.factory.data.bean;

public class UpdateAppRequestBean {
    private String deviceType;
    private String salerId;
    private String type;
    private String version;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
