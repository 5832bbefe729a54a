/*
 * Carries a goodsId and a salerId string for a goods detail request; both stay null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetGoodsDetailRequestBean {

    private String goodsId;
    private String salerId;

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
}
