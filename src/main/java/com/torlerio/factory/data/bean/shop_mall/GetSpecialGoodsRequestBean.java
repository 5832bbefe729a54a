/*
 * Carries the query for special goods as Strings: a machine id, the page number and size, and a
 * second attribute id with its value id. The setters store what they get without checks, so any
 * field never set stays null.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetSpecialGoodsRequestBean {
    private String machineId;
    private String pageNo;
    private String pageSize;
    /**
     * Paired with secondAttrValueId, though the bean does not require the two to be set together.
     */
    private String secondAttrId;
    private String secondAttrValueId;

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSecondAttrId() {
        return secondAttrId;
    }

    public void setSecondAttrId(String secondAttrId) {
        this.secondAttrId = secondAttrId;
    }

    public String getSecondAttrValueId() {
        return secondAttrValueId;
    }

    public void setSecondAttrValueId(String secondAttrValueId) {
        this.secondAttrValueId = secondAttrValueId;
    }
}
