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
    private String pageNumber;
    /**
     * The page size CollectionRecordFragment pages by (a page with fewer than 20 records is the
     * last); it has no accessor. pageNumber stays null until set.
     */
    private String pageSize = "20";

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
