/*
 * Holds one home-page category entry as four strings: category id, name, jump type and a
 * special-jump value. The getters return exactly what the setters stored and nothing is parsed, so
 * a numeric-looking cateId stays text until a caller converts it.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class HomeCategoryItem {
    private String cateId;
    private String categoryName;
    private String jumpType;
    private String specialJump;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getSpecialJump() {
        return specialJump;
    }

    public void setSpecialJump(String specialJump) {
        this.specialJump = specialJump;
    }
}
