/*
 * Carries a phone number and an SMS code for a request, with plain getters and setters and no
 * checks.
 */
package com.torlerio.factory.data.bean;

public class SendSmsRequestBean {
    private String phone;
    private String smsCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
