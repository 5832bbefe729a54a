/*
 * Holds three strings, a goods id, a saler id and a type, behind plain accessors that store any
 * value, null included, unchanged; the values the type field may take are not fixed here.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopMallCollectOrUnGoodsRequestBean {
    private String goodsId;
    private String salerId;
    private String type;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
