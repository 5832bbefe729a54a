/*
 * Wraps a reply in an envelope of code, message and data. The data part is a LastBillFilledInfo
 * holding the last filled billing details: organization name, taxpayer code, registered address
 * and phone, deposit bank and bank number. getData returns null until setData runs.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class LastBillFilledInfoBean {

    /**
     * code is an int that reads 0 when never set.
     */
    private int code;
    private LastBillFilledInfo data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LastBillFilledInfo getData() {
        return data;
    }

    public void setData(LastBillFilledInfo data) {
        this.data = data;
    }

    /**
     * LastBillFilledInfo is a non-static inner class, so each instance is tied to an enclosing
     * LastBillFilledInfoBean. Code outside this class must create it through an existing bean
     * instance.
     */
    public class LastBillFilledInfo {

        /**
         * bankNumber and taxpayerCode are strings, so their characters, including leading zeros,
         * are kept exactly as given.
         */
        private String bankNumber;
        private String registeredAddress;
        private String organizationName;
        private String depositBank;
        private String registeredPhone;
        private String taxpayerCode;

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public void setRegisteredAddress(String registeredAddress) {
            this.registeredAddress = registeredAddress;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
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
}
