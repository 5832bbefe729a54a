/*
 * Holds a factory id, an overdue flag and a page number kept as a string, with plain getters and
 * setters and no checks.
 */
package com.torlerio.factory.presenter;

public class OveriewCreditBean {
    private String factoryId;
    private boolean overdue;
    private String pageNumber;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    /**
     * Returns false until setOverdue is called, because a boolean field starts as false.
     */
    public boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
