/*
 * Holds paging query values for a request: a saler id, a pay type and a page number, all as
 * strings, with the page size preset.
 */
package com.torlerio.factory.data.bean;

public class FactoryTurnoverBean  {

    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    private String payType;
    /**
     * Kept as text like the page size, so a page is stored as a string such as "1", and it is null
     * until set.
     */
    private String pageNumber;
    /**
     * Starts as the string "10" rather than null, unlike the page number next to it.
     */
    private String pageSize = "10";

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

}
