/*
 * Carries the filters and page for an order list query, all strings: dateRange, factoryId,
 * keyword, orderStatus, pageNumber, queryCnd and year.
 */
package com.torlerio.factory.data.bean;

public class OrderListRequestBean {
    /**
     * dateRange and year are both plain strings. Nothing here parses either one or checks that
     * they agree.
     */
    private String dateRange;
    private String factoryId;
    private String keyword;
    /**
     * orderStatus is unchecked text, so an empty or unknown value passes through as set.
     */
    private String orderStatus;
    private String pageNumber;
    /**
     * queryCnd is kept as given with no default, so it is null until set.
     */
    private String queryCnd;
    private String year;

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getQueryCnd() {
        return queryCnd;
    }

    public void setQueryCnd(String queryCnd) {
        this.queryCnd = queryCnd;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
