/*
 * Carries an order's updated state in one event: statuses, order type, payment and refund details,
 * remark and head image. It has only the implicit no-argument constructor, so every field is
 * filled through setters. Fields that are never set keep Java defaults of null, 0 or 0.0.
 */
package com.torlerio.factory.data.bean.event;

public class UpdateOrderEvent {
    /**
     * Bill status and pay status are strings, while delete status and order status are ints, so
     * each comparison must match that field's type.
     */
    private String billStatus;
    private int delStatus;
    private String headImg;
    private int isSendDept;
    private String orderRemark;
    private int orderStatus;
    private int orderType;
    /**
     * Amounts here are doubles, unlike the string amounts in the response beans, so values taken
     * from those beans must be parsed first. Doubles also carry binary rounding: 0.1 plus 0.2
     * gives 0.30000000000000004, so totals computed from these fields need rounding before
     * display.
     */
    private double payAmount;
    private String payStatus;
    private String payType;
    private String payUserName;
    private double refundMoney;
    private double totalAmount;

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsSendDept() {
        return isSendDept;
    }

    public void setIsSendDept(int isSendDept) {
        this.isSendDept = isSendDept;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
