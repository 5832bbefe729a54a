/*
 * Carries the data of ApiService.createPackageOrder; orderPayNo matches the field of the same name
 * in VipMemberPayRequestBean, and the price is kept as a String.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class VipMemberCreateOrderResponseBean {
    private String orderPayNo;
    private String packagePrice;

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }
}
