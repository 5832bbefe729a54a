/*
 * Holds amount, paymethod and quota as strings and rewardAmount as a double, each with a plain
 * getter and setter.
 */
package com.torlerio.factory.data.bean;

public class NoticeMsgUserInfoBean {
    private String amount;
    private String paymethod;
    private String quota;
    /**
     * The only numeric field. It defaults to 0.0 and, as a primitive double, can never be null,
     * unlike the string amounts beside it.
     */
    private double rewardAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
