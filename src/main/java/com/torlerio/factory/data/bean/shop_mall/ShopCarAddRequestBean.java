/*
 * Carries one cart-add request as five strings: goods, quantity, spec, member and seller ids.
 * goodsNum is text here, unlike the long goodsNum of HomeProductItem, so a count of 3 must be set
 * as "3", for example through String.valueOf. Every field is null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopCarAddRequestBean {
    private String goodsId;
    private String goodsNum;
    private String goodsSpecId;
    private String memId;
    private String salerId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
