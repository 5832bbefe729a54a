/*
 * Holds four order counters for the shipping overview: sent out today, in production, total sent
 * out and unpaid.
 */
package com.torlerio.factory.data.bean.permission_set;

public class GetShippingMainDataResponseBean {

    /**
     * All four are independent ints that start at 0. None is derived from another, so each one
     * changes only through its own setter.
     */
    private int hasSendoutTodayOrderNums;
    private int producingOrderNums;
    private int totalSendoutOrderNums;
    private int unPaidOrderNums;

    public int getHasSendoutTodayOrderNums() {
        return hasSendoutTodayOrderNums;
    }

    public void setHasSendoutTodayOrderNums(int hasSendoutTodayOrderNums) {
        this.hasSendoutTodayOrderNums = hasSendoutTodayOrderNums;
    }

    public int getProducingOrderNums() {
        return producingOrderNums;
    }

    public void setProducingOrderNums(int producingOrderNums) {
        this.producingOrderNums = producingOrderNums;
    }

    public int getTotalSendoutOrderNums() {
        return totalSendoutOrderNums;
    }

    public void setTotalSendoutOrderNums(int totalSendoutOrderNums) {
        this.totalSendoutOrderNums = totalSendoutOrderNums;
    }

    public int getUnPaidOrderNums() {
        return unPaidOrderNums;
    }

    public void setUnPaidOrderNums(int unPaidOrderNums) {
        this.unPaidOrderNums = unPaidOrderNums;
    }
}
