/*
 * Request holder with only a saler id string, which stays null until set.
 */
package com.torlerio.factory.data.bean.msg_market;

public class GetMsgSendRecordRequestBean {

    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
