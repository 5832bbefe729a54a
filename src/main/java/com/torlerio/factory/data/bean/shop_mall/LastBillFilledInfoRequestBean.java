/*
 * Carries a salerId and a billType string for a last bill info request. billType is a plain string
 * with no check on its value.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class LastBillFilledInfoRequestBean {

    private String salerId;
    private String billType;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }
}
