/*
 * Holds a category page: its name, a list of second-level category items and a list of carousel
 * pictures. getCategoryName is the only accessor with logic.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.torlerio.factory.utils.TextUtils;

import java.util.List;

/*
 *
 * 商品类目
 * */
public class CategoryResponseBean {

    private List<HomeCarousePicItem> secondCateCarouselList;
    private List<CategoryItem> secondCates;
    private String categoryName;

    public List<HomeCarousePicItem> getSecondCateCarouselList() {
        return secondCateCarouselList;
    }

    public void setSecondCateCarouselList(List<HomeCarousePicItem> secondCateCarouselList) {
        this.secondCateCarouselList = secondCateCarouselList;
    }

    public List<CategoryItem> getSecondCates() {
        return secondCates;
    }

    public void setSecondCates(List<CategoryItem> secondCates) {
        this.secondCates = secondCates;
    }

    /**
     * When TextUtils.isEmpty accepts the stored name, an empty string is returned in its place;
     * any other value comes back unchanged. As a result, a name that TextUtils treats as empty
     * always reaches callers as an empty string.
     */
    public String getCategoryName() {

        if (TextUtils.isEmpty(categoryName)) {
            return "";
        } else {
            return categoryName;
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
