/*
 * Holds a single shop saler member ID string, read and written through its plain getter and
 * setter.
 */
package com.torlerio.factory.data;

public class ReqFactoryGlass
{
    /*门店商家成员ID*/
    String shopSalerId;

    public String getShopSalerId()
    {
        return shopSalerId;
    }

    public void setShopSalerId(String shopSalerId)
    {
        this.shopSalerId = shopSalerId;
    }
}
