/*
 * Event type with no fields at all, so the type alone is the signal.
 */
package com.torlerio.factory.data.bean.event;

public class UpdateOrderByAddEvent {

    /**
     * 更新购物车 刷新订单
     */
    public UpdateOrderByAddEvent() {
    }

}
