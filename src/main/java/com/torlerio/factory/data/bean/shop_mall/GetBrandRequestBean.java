/*
 * Carries a single categoryId string, null until set, with no other fields.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetBrandRequestBean {
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
