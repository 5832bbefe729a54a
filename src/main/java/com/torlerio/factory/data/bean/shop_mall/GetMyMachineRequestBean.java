/*
 * Holds a factory id and the paging values for a machine list query as Strings. The setters store
 * them without checks, so an unset field stays null.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetMyMachineRequestBean {
    private String factoryId;
    private String pageNo;
    private String pageSize;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
