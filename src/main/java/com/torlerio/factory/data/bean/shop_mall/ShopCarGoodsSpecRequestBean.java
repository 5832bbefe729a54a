/*
 * Request parameters carrying only a saler id, held as a String.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopCarGoodsSpecRequestBean {

    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
