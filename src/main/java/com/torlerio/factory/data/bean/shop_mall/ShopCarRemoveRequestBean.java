/*
 * Holds a single string of cart ids that names the cart rows to remove.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopCarRemoveRequestBean {
    private String carIds;

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }
}
