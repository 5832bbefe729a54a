/*
 * Carries the filters for a goods list query as Strings: brand id, category id, page number and
 * size, a price sort value and a search string. The setters store them as given with no checks, so
 * an unset filter stays null.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GoodsListRequestBean {
    private String brandId;
    private String categoryId;
    private String pageNo;
    private String pageSize;
    /**
     * A String like the other fields, and the bean puts no limit on which sort values it accepts.
     */
    private String priceSort;
    private String searchValue;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public String getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(String priceSort) {
        this.priceSort = priceSort;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
