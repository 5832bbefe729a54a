/*
 * Wraps a list of bill rows, each describing one order: bill, order and pay status, order time and
 * type, bonus, pay type and a total amount. There are only getters and setters, the statuses mix
 * ints and strings, and no code is mapped to a meaning here.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class CustomerBillingResponse {
    /**
     * This is null until set, so callers iterating it should check first.
     */
    private List<CustomerBillingResponse.ResultListBean> resultList;

    public List<CustomerBillingResponse.ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<CustomerBillingResponse.ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {
        private int billStatus;
        private String orderBonus;
        private int orderStatus;
        private String orderTime;
        private int orderType;
        /**
         * payStatus is a string while billStatus and orderStatus are ints, so it must be compared
         * with equals, not ==.
         */
        private String payStatus;
        private String payType;
        /**
         * Being a double, sums of totals can carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, so rounding is needed for display.
         */
        private double totalAmount;

        public int getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(int billStatus) {
            this.billStatus = billStatus;
        }

        public String getOrderBonus() {
            return orderBonus;
        }

        public void setOrderBonus(String orderBonus) {
            this.orderBonus = orderBonus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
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

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
