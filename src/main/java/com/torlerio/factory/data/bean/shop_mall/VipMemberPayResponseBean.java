/*
 * Holds the single payInfo string from the packageOrderPay answer, null when absent.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class VipMemberPayResponseBean {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
