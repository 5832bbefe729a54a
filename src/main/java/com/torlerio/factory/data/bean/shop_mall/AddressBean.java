/*
 * Represents one stored address for display in a list. It pairs the province and city ids with
 * their display names, adds the street text, contact name and phone, keeps the record id, and
 * carries an item type. As a MultiItemEntity it can be bound by a multi-type adapter, and as
 * Serializable it can be written out by Java serialization, since all its fields are Strings or an
 * int.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class AddressBean implements MultiItemEntity, Serializable {
    private String cityId;
    private String cityName;
    private String memAddress;
    private String memName;
    private String phone;
    /**
     * Ids and names are separate fields with no link: setting provinceId does not touch
     * provinceName, so both must be set together to stay in step.
     */
    private String provinceId;
    private String provinceName;
    private String id;
    private int itemType;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the value from setItemType, 0 if never set, which the adapter uses to pick a layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
