/*
 * Paging request for recommended products; page number and page size are strings, so callers
 * convert numbers before setting them.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopMallRecommendProuctRequestBean {

    private String pgNo;
    private String pgSize;

    public String getPgNo() {
        return pgNo;
    }

    public void setPgNo(String pgNo) {
        this.pgNo = pgNo;
    }

    public String getPgSize() {
        return pgSize;
    }

    public void setPgSize(String pgSize) {
        this.pgSize = pgSize;
    }
}
