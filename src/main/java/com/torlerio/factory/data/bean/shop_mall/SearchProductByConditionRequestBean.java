/*
 * Request parameters for a product search: factory, classification, category, title text,
 * attribute ids and saler id. All are Strings that stay null until their setter is called.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class SearchProductByConditionRequestBean {

    private String factoryId;
    private String classifyId;
    private String categoryId;
    private String searchTitle;
    /**
     * attrIds is a single String, like SpecPriceInfo.attrIds, rather than a list of ids.
     */
    private String attrIds;
    private String salerId;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
