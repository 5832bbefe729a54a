/*
 * Carries one goods line's id, quantity and total price. goodsTotalPrice is stored as given and is
 * not computed from goodsNum, so a caller that sets a quantity of 3 must also set the matching
 * total.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ParamItem {
    private String goodsId;
    private long goodsNum;
    private double goodsTotalPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public long getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(long goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(double goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }
}
