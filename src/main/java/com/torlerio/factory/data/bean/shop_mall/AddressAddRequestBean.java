/*
 * Carries one address entry as seven strings: the region ids provinceId and cityId, the street
 * text memAddress, the contact memName and phone, and the keys memId and salerId. Accessors store
 * and return values unchanged and check nothing.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class AddressAddRequestBean {
    private String cityId;
    private String memAddress;
    private String memId;
    private String memName;
    private String phone;
    /**
     * Province and city travel as ids, not names, and nothing here relates the two, so callers
     * must keep the pair consistent.
     */
    private String provinceId;
    private String salerId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getMemAddress() {
        return memAddress;
    }

    public void setMemAddress(String memAddress) {
        this.memAddress = memAddress;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getMemName() {
        return memName;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
