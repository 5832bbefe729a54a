/*
 * Wraps a list of ShopMallOrderLIstItem entries, which is null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class ShopMallOrderListResponseBean {

    private List<ShopMallOrderLIstItem> orderList;

    public List<ShopMallOrderLIstItem> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ShopMallOrderLIstItem> orderList) {
        this.orderList = orderList;
    }
}
