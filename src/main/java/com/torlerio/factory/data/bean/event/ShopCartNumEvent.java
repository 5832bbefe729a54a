/*
 * Event carrying a shopping-cart count as an int, set in the constructor and changeable through
 * its setter.
 */
package com.torlerio.factory.data.bean.event;

public class ShopCartNumEvent {
    private int shopCartNum;
    public ShopCartNumEvent(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public int getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }
}
