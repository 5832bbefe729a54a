/*
 * Carries the editable fields of one address plus its id: province and city ids, street text,
 * contact name and phone. Compared with the add request it has an id and lacks memId and salerId;
 * all values are stored as given with no checks.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class AddressUpdateRequestBean {
    private String cityId;
    private String id;
    private String memAddress;
    private String memName;
    private String phone;
    private String provinceId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemAddress() {
        return memAddress;
    }

    public void setMemAddress(String memAddress) {
        this.memAddress = memAddress;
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
}
