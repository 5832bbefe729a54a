/*
 * Holds one page of credit repayment history. It has a total count and a list of repayment rows,
 * and each row stores its amount, pay-back date and order id as strings.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class MyCreditPayRecordBean {

    private int count;
    private List<ListBean> repayRecord;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getRepayRecord() {
        return repayRecord;
    }

    public void setRepayRecord(List<ListBean> repayRecord) {
        this.repayRecord = repayRecord;
    }


    /**
     * ListBean is a non-static inner class, so in Java every instance is bound to an enclosing
     * MyCreditPayRecordBean; creating one directly needs outer.new ListBean().
     */
    public class ListBean {
        private String amount;
        private String payBackDate;
        private String orderId;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayBackDate() {
            return payBackDate;
        }

        public void setPayBackDate(String payBackDate) {
            this.payBackDate = payBackDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }


}
