/*
 * Holds the paging and type parameters of a hot-seller goods query as three separate String
 * fields. The setters store values without checks, so any field never set stays null.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetHotSalerGoodsRequestBean {
    private String pageNo;
    private String pageSize;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
