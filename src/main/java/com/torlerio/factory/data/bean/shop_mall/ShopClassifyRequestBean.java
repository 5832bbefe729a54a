/*
 * Carries a category query as two strings, level and parent id. level is text, so a level number
 * must be set in its string form; both fields are null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopClassifyRequestBean {
    private String level;
    private String parentId;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
