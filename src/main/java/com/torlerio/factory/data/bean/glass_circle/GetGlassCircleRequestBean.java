/*
 * Holds the query parameters for fetching a page of glass-circle entries: address, category id,
 * factory id, search keyword and paging. Every field is a String with no checks, so callers set
 * values already formatted as text.
 */
package com.torlerio.factory.data.bean.glass_circle;

public class GetGlassCircleRequestBean {
    private String address;
    private String classifyId;
    private String factoryId;
    private String keyword;
    /**
     * Page number and size are kept as text, for example setPageNumber("1") with
     * setPageSize("20"). Nothing here parses them or checks their range.
     */
    private String pageNumber;
    private String pageSize;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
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

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
