/*
 * Response holding the mall's main data: two lists of index classify items, recommended products,
 * carousel pictures and goods categories, plus an int cart count. Every list field is null until
 * set, so check each one before use.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class ShopMallMainDataResponseBean {

    /**
     * Holds the same ShopIndexClassifyItem type as upIndexClassifyList but is set and read through
     * its own accessors, so filling one list leaves the other as it was.
     */
    private List<ShopIndexClassifyItem> indexClassifyList;
    /**
     * A plain int, so it reads 0 rather than null when the response never set it.
     */
    private int goodsCarNum;
    private List<RecommendProductItem> recommendGoodsList;
    private List<HomeCarousePicItem> indexCarouselList;
    private List<HomeCategoryItem> goodsCategories;
    private List<ShopIndexClassifyItem> upIndexClassifyList;

    public List<ShopIndexClassifyItem> getIndexClassifyList() {
        return indexClassifyList;
    }

    public void setIndexClassifyList(List<ShopIndexClassifyItem> indexClassifyList) {
        this.indexClassifyList = indexClassifyList;
    }

    public List<RecommendProductItem> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public void setRecommendGoodsList(List<RecommendProductItem> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

    public int getGoodsCarNum() {
        return goodsCarNum;
    }

    public void setGoodsCarNum(int goodsCarNum) {
        this.goodsCarNum = goodsCarNum;
    }

    public List<HomeCarousePicItem> getIndexCarouselList() {
        return indexCarouselList;
    }

    public void setIndexCarouselList(List<HomeCarousePicItem> indexCarouselList) {
        this.indexCarouselList = indexCarouselList;
    }

    public List<HomeCategoryItem> getGoodsCategories() {
        return goodsCategories;
    }

    public void setGoodsCategories(List<HomeCategoryItem> goodsCategories) {
        this.goodsCategories = goodsCategories;
    }

    public List<ShopIndexClassifyItem> getUpIndexClassifyList() {
        return upIndexClassifyList;
    }

    public void setUpIndexClassifyList(List<ShopIndexClassifyItem> upIndexClassifyList) {
        this.upIndexClassifyList = upIndexClassifyList;
    }
}
