/*
 * Carries factoryId, memId, pageNumber and type for one page of records, each a string with plain
 * accessors.
 */
package com.torlerio.factory.data.bean;

public class MyCreditRecordRequestBean {
    private String factoryId;
    private String memId;
    private String pageNumber;
    /**
     * type is a free string, and nothing here limits it to a set of values. An unset type stays
     * null.
     */
    private String type;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
