/*
 * Bundles an order id with invoice details: organisation name, taxpayer code, registered address
 * and phone, deposit bank and bank number, plus needReceipt. Every field is a String, so the
 * accessors keep values exactly as given, leading zeros included, and do no parsing or checking.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ApplyReceiptRequestBean {
    /**
     * Kept as text, so long digit runs and leading zeros survive unchanged where a numeric type
     * would alter them.
     */
    private String bankNumber;
    private String depositBank;
    /**
     * A String, not a boolean, so whatever text callers set is what is read back; comparing it
     * needs equals, not ==.
     */
    private String needReceipt;
    private String orderId;
    private String organizationName;
    private String registeredAddress;
    private String registeredPhone;
    private String taxpayerCode;

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getNeedReceipt() {
        return needReceipt;
    }

    public void setNeedReceipt(String needReceipt) {
        this.needReceipt = needReceipt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }
}
