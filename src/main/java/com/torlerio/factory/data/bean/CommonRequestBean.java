/*
 * Request holder for a saler id, an order id and paging values, all as strings.
 */
package com.torlerio.factory.data.bean;

public class CommonRequestBean {
    private String salerId;
    private String orderId;
    /**
     * Paging is passed as text; the second page of 20 rows is set as pgNo "2" and pgSize "20".
     */
    private String pgNo;//	页数
    private String pgSize;//	每页多少条

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPgNo() {
        return pgNo;
    }

    public void setPgNo(String pgNo) {
        this.pgNo = pgNo;
    }

    public String getPgSize() {
        return pgSize;
    }

    public void setPgSize(String pgSize) {
        this.pgSize = pgSize;
    }
}
