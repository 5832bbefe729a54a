/*
 * Holds a page of records: count and a list of the nested ListBean rows. Each row has twelve
 * string fields about a member and an order: area, nickname, headImg, memRemark, orderDate,
 * orderId, the bill, cash and debit amounts, buyNum, billType and payType. Nothing is computed;
 * every value is stored and returned as given.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class MyCreditOweRecordBean {
    /**
     * count is an int that defaults to 0 and is not derived from list, so it can differ from
     * list.size().
     */
    private int count;
    private List<MyCreditOweRecordBean.ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MyCreditOweRecordBean.ListBean> getList() {
        return list;
    }

    public void setList(List<MyCreditOweRecordBean.ListBean> list) {
        this.list = list;
    }

    /**
     * A separate type from the top-level ListBean in the same package, though the simple names
     * match. Inside this class the simple name means this nested one; outside it, write
     * MyCreditOweRecordBean.ListBean.
     */
    public static class ListBean {
        private String area;
        /**
         * billAmount, cashAmount and debitAmount are strings, so nothing here adds them or checks
         * that they agree. Any arithmetic needs parsing first.
         */
        private String billAmount;
        private String billType;
        private String buyNum;
        private String cashAmount;
        private String debitAmount;
        private String headImg;
        private String memRemark;
        private String nickname;
        private String orderDate;
        private String orderId;
        /**
         * payType and billType are plain strings whose allowed values are not checked here.
         */
        private String payType;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(String cashAmount) {
            this.cashAmount = cashAmount;
        }

        public String getDebitAmount() {
            return debitAmount;
        }

        public void setDebitAmount(String debitAmount) {
            this.debitAmount = debitAmount;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getMemRemark() {
            return memRemark;
        }

        public void setMemRemark(String memRemark) {
            this.memRemark = memRemark;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
