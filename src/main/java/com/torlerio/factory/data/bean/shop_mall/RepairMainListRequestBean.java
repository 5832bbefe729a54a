/*
 * Request parameters for a list query built from a factory id, a classification id and a keyword.
 * All three are Strings that stay null until their setter is called.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class RepairMainListRequestBean {

    private String factoryId;
    private String classifyId;
    private String keyword;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
