/*
 * Request carrying a seller id, a search type and paging values. pgNo and pgSize are kept as
 * strings rather than ints, so callers format the numbers themselves; all four fields are null
 * until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopMallOrderListRequestBean {

    private String salerId;
    private String searchType;
    private String pgNo;
    private String pgSize;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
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
