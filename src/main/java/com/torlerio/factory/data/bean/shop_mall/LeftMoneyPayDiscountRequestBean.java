/*
 * Wraps a single pay number string as a request body; it is null until setPayNo is called.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class LeftMoneyPayDiscountRequestBean {
    private String payNo;

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}
