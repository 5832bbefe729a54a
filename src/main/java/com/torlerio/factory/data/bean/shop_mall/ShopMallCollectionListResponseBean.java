/*
 * Holds one page of favorited products as RecommendProductItem entries together with an int count.
 * The count is set separately rather than derived from the list, so the two can differ; it
 * defaults to 0.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class ShopMallCollectionListResponseBean {

    private List<RecommendProductItem> myGoodsFavorites;
    private int myGoodsFavoritesCount;

    public List<RecommendProductItem> getMyGoodsFavorites() {
        return myGoodsFavorites;
    }

    public void setMyGoodsFavorites(List<RecommendProductItem> myGoodsFavorites) {
        this.myGoodsFavorites = myGoodsFavorites;
    }

    public int getMyGoodsFavoritesCount() {
        return myGoodsFavoritesCount;
    }

    public void setMyGoodsFavoritesCount(int myGoodsFavoritesCount) {
        this.myGoodsFavoritesCount = myGoodsFavoritesCount;
    }
}
