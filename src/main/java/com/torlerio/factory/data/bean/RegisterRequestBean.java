/*
 * Carries the values for one registration, all strings: account, password, factoryName, address,
 * contactPhone, lat and lon.
 */
package com.torlerio.factory.data.bean;

public class RegisterRequestBean {
    private String account;
    private String address;
    private String contactPhone;
    private String factoryName;
    /**
     * lat and lon are strings, so no range check applies. A latitude of 95 or a non-number is kept
     * as is.
     */
    private String lat;
    private String lon;
    /**
     * password is held as a plain string. toString is not overridden, so the default Object form
     * does not print it.
     */
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
