/*
 * Carries a logisticCode and a deliveryPhone string for an express lookup request. Both are plain
 * strings with no format check and stay null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetExpressRequestBean {

    private String logisticCode;
    private String deliveryPhone;

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }
}
