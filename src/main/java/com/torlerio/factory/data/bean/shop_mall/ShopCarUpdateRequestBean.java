/*
 * Carries a cart-line update: the line's id and the new quantity, both as strings, so a count of 2
 * goes in as "2".
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopCarUpdateRequestBean {
    private String goodsNum;
    private String id;

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
