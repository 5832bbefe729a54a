/*
 * Holds one page of recommended products as RecommendProductItem entries together with an int
 * count.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class ShopMallRecommendProuctResponseBean {

    /**
     * Set independently of indexRecommendGoodsList and defaults to 0, so it need not match the
     * size of the list held here.
     */
    private int indexRecommendGoodsListCount;
    private List<RecommendProductItem> indexRecommendGoodsList;

    public int getIndexRecommendGoodsListCount() {
        return indexRecommendGoodsListCount;
    }

    public void setIndexRecommendGoodsListCount(int indexRecommendGoodsListCount) {
        this.indexRecommendGoodsListCount = indexRecommendGoodsListCount;
    }

    public List<RecommendProductItem> getIndexRecommendGoodsList() {
        return indexRecommendGoodsList;
    }

    public void setIndexRecommendGoodsList(List<RecommendProductItem> indexRecommendGoodsList) {
        this.indexRecommendGoodsList = indexRecommendGoodsList;
    }
}
