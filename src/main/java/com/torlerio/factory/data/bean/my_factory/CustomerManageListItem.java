/*
 * A row in the customer management list carrying the customer name, member id, credit, debt, order
 * amount and last order time, plus a view type for a multi-item adapter. Most values are display
 * text, while compareCreditNum is a double.
 */
package com.torlerio.factory.data.bean.my_factory;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CustomerManageListItem implements MultiItemEntity {
    /**
     * Kept apart from credit: setting one leaves the other unchanged. A caller that needs the two
     * to agree sets both, for example credit "1200.50" with compareCreditNum 1200.5.
     */
    private double compareCreditNum;
    private String credit;
    private String customerName;
    private String debt;
    private String memId;
    private String orderAmount;
    private String orderTime;
    private int itemType;

    public double getCompareCreditNum() {
        return compareCreditNum;
    }

    public void setCompareCreditNum(double compareCreditNum) {
        this.compareCreditNum = compareCreditNum;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDebt() {
        return debt;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Returns itemType, which is 0 until set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
