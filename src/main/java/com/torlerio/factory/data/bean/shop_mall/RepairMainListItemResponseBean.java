/*
 * Holds one row of a repair list: id, picture, name, phone and service address as strings, plus an
 * itemType that a multi-item adapter reads through getItemType.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RepairMainListItemResponseBean implements MultiItemEntity {
    private String id;
    private String mainPic;
    private String name;
    private String phone;
    private String serviceAddress;
    /**
     * Separate from every data field, so it stays 0 until whoever builds the list calls
     * setItemType, and rows left unset all share that type.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
