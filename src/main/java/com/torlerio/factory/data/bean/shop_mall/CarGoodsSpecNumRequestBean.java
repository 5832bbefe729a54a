/*
 * Carries one salerId string as its only field; it is null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class CarGoodsSpecNumRequestBean {

    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
