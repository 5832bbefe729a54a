/*
 * Package-private pair of a goods spec id and a goods count, both stored as strings; only classes
 * in this package can use it.
 */
package com.torlerio.factory.data.bean.shop_mall;

class SpecProductParam {

    private String goodsSpecId;
    private String goodsNum;

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }
}
