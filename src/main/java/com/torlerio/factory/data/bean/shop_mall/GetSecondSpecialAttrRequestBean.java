/*
 * Carries an attrKeyId and an attrValueId string as a pair for a second special attribute request;
 * both stay null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetSecondSpecialAttrRequestBean {

    private String attrKeyId;
    private String attrValueId;

    public String getAttrKeyId() {
        return attrKeyId;
    }

    public void setAttrKeyId(String attrKeyId) {
        this.attrKeyId = attrKeyId;
    }

    public String getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(String attrValueId) {
        this.attrValueId = attrValueId;
    }
}
