/*
 * Pairs a list of carousel picture items for second-level categories with the list of second-level
 * category beans. Both fields stay null until their setters run, so check them before iterating.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class ShopMallCategoryResponseBean {
    private List<HomeCarousePicItem> secondCateCarouselList;

    private List<ShopMallCategoryBean> secondCates;

    public List<HomeCarousePicItem> getSecondCateCarouselList() {
        return secondCateCarouselList;
    }

    public void setSecondCateCarouselList(List<HomeCarousePicItem> secondCateCarouselList) {
        this.secondCateCarouselList = secondCateCarouselList;
    }

    public List<ShopMallCategoryBean> getSecondCates() {
        return secondCates;
    }

    public void setSecondCates(List<ShopMallCategoryBean> secondCates) {
        this.secondCates = secondCates;
    }
}
