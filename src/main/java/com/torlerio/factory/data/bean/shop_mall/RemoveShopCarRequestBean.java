/*
 * Request body naming the cart entries to remove, all packed into the single carIds String.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class RemoveShopCarRequestBean {

    private String carIds; //购物车ids

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }
}
