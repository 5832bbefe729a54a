/*
 * Holds one customer's billing summary: member remark, nickname and photo, plus paid and unpaid
 * money amounts. Every field is a string, including both amounts, so any sum or comparison needs
 * parsing first.
 */
package com.torlerio.factory.data.bean;

public class CustomerBillBean {
    /**
     * memRemark and nickName are kept apart, and which one to display is left to the caller.
     */
    private String memRemark;
    private String nickName;
    private String paidMoney;
    private String photo;
    private String waitPayMoney;

    public String getMemRemark() {
        return memRemark;
    }

    public void setMemRemark(String memRemark) {
        this.memRemark = memRemark;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getWaitPayMoney() {
        return waitPayMoney;
    }

    public void setWaitPayMoney(String waitPayMoney) {
        this.waitPayMoney = waitPayMoney;
    }
}
