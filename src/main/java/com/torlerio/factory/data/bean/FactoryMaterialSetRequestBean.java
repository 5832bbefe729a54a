/*
 * Holds six strings: address, contact, contactPhone, factoryName, factoryPhoto and id. Each is set
 * and read through a plain getter and setter with no checks or conversion.
 */
package com.torlerio.factory.data.bean;

public class FactoryMaterialSetRequestBean {
    private String address;
    private String contact;
    private String contactPhone;
    private String factoryName;
    /**
     * A plain string. The bean does not load, check or upload an image; it only keeps the value
     * given.
     */
    private String factoryPhoto;
    /**
     * Null until set, and nothing here requires it to be set before or after the other fields.
     */
    private String id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public String getFactoryPhoto() {
        return factoryPhoto;
    }

    public void setFactoryPhoto(String factoryPhoto) {
        this.factoryPhoto = factoryPhoto;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
