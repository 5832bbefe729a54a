/*
 * Request body for ApiService.packageOrderPay: an order pay number, a pay type and a price, all
 * strings, so a price of 99 must be passed as "99"; null fields are left out of the JSON.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class VipMemberPayRequestBean {
    private String orderPayNo;
    private String payType;
    private String price;

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
