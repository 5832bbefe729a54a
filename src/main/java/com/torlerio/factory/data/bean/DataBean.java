/*
 * Holds one order record: status and pay strings, amounts as doubles, delivery codes as ints, and
 * dates and times as unparsed strings. It implements the adapter library's MultiItemEntity, and
 * its item type is parsed from orderType the same way as in CustomerOrderResponseBean.ListBean.
 * Apart from getItemType, every member is a plain getter or setter with no checks.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DataBean implements MultiItemEntity {
    private String billStatus;
    private String headImg;
    /**
     * An int here, unlike the string field of the same name in CustomerOrderResponseBean.ListBean,
     * and it defaults to 0 when unset.
     */
    private int isSendDept;
    /**
     * Defaults to false and is changed only through setMiddleState. It is independent of
     * orderStatus and payStatus.
     */
    private boolean middleState;
    private String orderCancelReason;
    private String orderStatus;
    /**
     * Parsed by getItemType, so this string decides which row layout the adapter uses.
     */
    private String orderType;
    /**
     * payAmount, refundMoney and totalAmount are doubles, stored separately, and nothing here
     * checks that they add up. For example, a total of 100.0 with a refund of 30.0 and a payAmount
     * of 80.0 is accepted as given.
     */
    private double payAmount;
    private String payStatus;
    private String payType;
    private double refundMoney;
    private String remark;
    private double totalAmount;
    private String username;
    private String area;
    /**
     * Kept as text, so quantities must be parsed before any arithmetic.
     */
    private String buyNum;
    private String deliveryName;
    /**
     * deliveryStatus and deliveryWay default to 0 when unset, so an unset value looks the same as
     * a real code of 0.
     */
    private int deliveryStatus;
    private int deliveryWay;
    /**
     * orderDate, orderDateNo, orderTime and preReceiveDate are raw strings, so comparing or
     * sorting them works only as text order.
     */
    private String orderDate;
    private String orderDateNo;
    private String orderId;
    private String orderPics;
    private String orderTime;
    private String preReceiveDate;
    private String thirdPartyType;

    /**
     * An order row; its view type is the order type (0/1 ordinary, 2 unpaid, 3 walk-in order).
     */
    @Override
    public int getItemType() {
        // Integer.parseInt takes only an optional sign and digits. "3" gives 3, while "3.0", " 3",
        // "" or null throw NumberFormatException.
        try {
            return Integer.parseInt(orderType);
        } catch (NumberFormatException e) {
            // An unparseable or int-overflowing orderType, for example "9999999999", falls back to
            // 0, so the row gets the type-0 layout instead of breaking the list.
            return 0;
        }
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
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

    public boolean isMiddleState() {
        return middleState;
    }

    public void setMiddleState(boolean middleState) {
        this.middleState = middleState;
    }

    public String getOrderCancelReason() {
        return orderCancelReason;
    }

    public void setOrderCancelReason(String orderCancelReason) {
        this.orderCancelReason = orderCancelReason;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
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

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderDateNo() {
        return orderDateNo;
    }

    public void setOrderDateNo(String orderDateNo) {
        this.orderDateNo = orderDateNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderPics() {
        return orderPics;
    }

    public void setOrderPics(String orderPics) {
        this.orderPics = orderPics;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPreReceiveDate() {
        return preReceiveDate;
    }

    public void setPreReceiveDate(String preReceiveDate) {
        this.preReceiveDate = preReceiveDate;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }
}
