/*
 * Holds a withdrawal result's fee and amount as strings. It is Serializable, so the whole object
 * can be written as one serialized value.
 */
package com.torlerio.factory.data.bean;

import java.io.Serializable;

public class WithdrawResultBean implements Serializable {
    private String fee;
    private String money;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
