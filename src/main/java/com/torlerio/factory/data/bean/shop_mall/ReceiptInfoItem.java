/*
 * Holds invoice details for one organization. Each of the six getters returns "" in place of an
 * empty value, so callers always get a String to display or send.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.torlerio.factory.utils.TextUtils;

//发票信息
public class ReceiptInfoItem {

    private String bankNumber; //银行帐号
    private String registeredAddress; //注册地址
    private String organizationName; //单位名称
    private String depositBank; //开户银行
    private String registeredPhone; //注册电话
    private String taxpayerCode; //税号

    /**
     * Every getter here applies the same empty-to-"" rule. Setters store the value as given, so
     * the raw field itself can still be null or empty.
     */
    public String getBankNumber() {
        return TextUtils.isEmpty(bankNumber) ? "" : bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getRegisteredAddress() {
        return TextUtils.isEmpty(registeredAddress) ? "" : registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getOrganizationName() {
        return TextUtils.isEmpty(organizationName) ? "" : organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getDepositBank() {
        return TextUtils.isEmpty(depositBank) ? "" : depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getRegisteredPhone() {
        return TextUtils.isEmpty(registeredPhone) ? "" : registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getTaxpayerCode() {
        return TextUtils.isEmpty(taxpayerCode) ? "" : taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }
}
