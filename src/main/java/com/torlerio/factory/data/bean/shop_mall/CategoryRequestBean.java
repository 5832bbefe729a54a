/*
 * Carries one cateId string as its only request field; it is null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class CategoryRequestBean {
    private String cateId;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
