/*
 * Holds two ReceiptInfoItem values, special and normal. They are set separately, so either may be
 * null while the other is filled.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetPrevioisReceiptInfoResponseBean {

    private ReceiptInfoItem special;
    private ReceiptInfoItem normal;

    public ReceiptInfoItem getSpecial() {
        return special;
    }

    public void setSpecial(ReceiptInfoItem special) {
        this.special = special;
    }

    public ReceiptInfoItem getNormal() {
        return normal;
    }

    public void setNormal(ReceiptInfoItem normal) {
        this.normal = normal;
    }
}
