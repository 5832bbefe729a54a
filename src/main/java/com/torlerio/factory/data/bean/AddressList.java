/*
 * Holds one delivery address entry: the address text and the recipient's name and phone. The
 * fields are public and also exposed through plain getters and setters, so both paths read and
 * write the same value.
 */
package com.torlerio.factory.data.bean;

public class AddressList {
    public String deliveryAddress;
    public String deliveryName;
    public String deliveryPhone;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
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
}
