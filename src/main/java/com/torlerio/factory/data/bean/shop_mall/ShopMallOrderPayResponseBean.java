/*
 * Holds two strings for paying a mall order, a payment order number and a pay info string, both
 * null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopMallOrderPayResponseBean {

    private String orderPayNo;
    private String payInfo;

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
