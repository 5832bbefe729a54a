/*
 * Carries the page number, page size and a search string for a member goods query. All three are
 * Strings stored as given, and any one whose setter is never called stays null.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetMemberGoodsRequestBean {
    private String pageNo;
    private String pageSize;
    private String searchValue;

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

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
