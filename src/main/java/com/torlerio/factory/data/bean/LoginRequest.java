/*
 * Carries the values of one login request as eight string fields, each with a plain getter and
 * setter. Nothing here checks that any field is filled, or which fields belong together.
 */
package com.torlerio.factory.data.bean;

/**
 * Every field starts as null and stays null until its setter runs. No constructor or default fills
 * it.
 */
public class LoginRequest {
    private String account;
    private String customerManagerId;
    private String deviceType;
    private String loginType;
    private String phone;
    /**
     * pwd, smsCode and token are kept as plain strings in memory. toString is not overridden, so
     * the default Object form never prints them.
     */
    private String pwd;
    private String smsCode;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCustomerManagerId() {
        return customerManagerId;
    }

    public void setCustomerManagerId(String customerManagerId) {
        this.customerManagerId = customerManagerId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
