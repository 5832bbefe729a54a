/*
 * Pairs a user id with an OrderConfirmationMsg so that both travel together as one event object.
 * The constructor takes the id first and the message second, the reverse of the field order. Both
 * values stay changeable through their setters.
 */
package com.torlerio.factory.data.bean.event;

import com.torlerio.factory.message.OrderConfirmationMsg;

public class SendOrderMessageEvent {
    private OrderConfirmationMsg orderMsg;
    private String userid;

    public SendOrderMessageEvent(String userid, OrderConfirmationMsg orderMsg) {
        this.userid = userid;
        this.orderMsg = orderMsg;
    }

    public OrderConfirmationMsg getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(OrderConfirmationMsg orderMsg) {
        this.orderMsg = orderMsg;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
