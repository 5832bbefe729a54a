/*
 * Paging request for one factory: factoryId plus page number and page size. All are held as
 * strings and are null until set, so numbers must be converted before setting.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class VipMemberMainRequestBean {
    private String factoryId;
    private String pgNo;
    private String pgSize;


    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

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
