/*
 * Carries an order payment request: user and saler ids, the order pay number, the total amount,
 * the pay type and an isShare flag.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.math.BigDecimal;

public class OrderPayRequestBean {

    private String userId;
    private String orderPayNo;
    /**
     * BigDecimal keeps the amount as an exact decimal, so a value such as 10.10 is carried without
     * binary floating-point rounding.
     */
    private BigDecimal totalAmount;
    private String payType;
    /**
     * isShare is an int that defaults to 0 when never set, and its range is not limited in this
     * class.
     */
    private int isShare;
    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }
}
