/*
 * Holds four strings, inviteUrl, factoryName, inviteCode and logo, behind plain getters and
 * setters with no validation.
 */
package com.torlerio.factory.data.bean;

public class InviteCustomerResponseBean {
    /**
     * Stored as given, with no URL format check. It is independent of inviteCode, so nothing here
     * keeps the two consistent.
     */
    private String inviteUrl;
    private String factoryName;
    private String inviteCode;
    private String logo;

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
