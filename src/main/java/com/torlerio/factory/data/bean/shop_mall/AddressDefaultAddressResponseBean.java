/*
 * Holds one delivery address as seven strings: contact name and phone, street text, and province
 * and city each as an id plus a display name. There are only accessors and no method that combines
 * fields, so building a full address line is left to callers.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class AddressDefaultAddressResponseBean {
    private String deliveryAddress;
    private String deliveryCityId;
    private String deliveryCityName;
    private String deliveryName;
    private String deliveryPhone;
    /**
     * Each region id and its name are filled independently; nothing here keeps them in step, so
     * code that reads one should not assume the other is set.
     */
    private String deliveryProvinceId;
    private String deliveryProvinceName;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryCityId() {
        return deliveryCityId;
    }

    public void setDeliveryCityId(String deliveryCityId) {
        this.deliveryCityId = deliveryCityId;
    }

    public String getDeliveryCityName() {
        return deliveryCityName;
    }

    public void setDeliveryCityName(String deliveryCityName) {
        this.deliveryCityName = deliveryCityName;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getDeliveryProvinceId() {
        return deliveryProvinceId;
    }

    public void setDeliveryProvinceId(String deliveryProvinceId) {
        this.deliveryProvinceId = deliveryProvinceId;
    }

    public String getDeliveryProvinceName() {
        return deliveryProvinceName;
    }

    public void setDeliveryProvinceName(String deliveryProvinceName) {
        this.deliveryProvinceName = deliveryProvinceName;
    }
}
