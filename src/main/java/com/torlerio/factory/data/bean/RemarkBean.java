/*
 * Pairs a userId with a remark, both strings set at construction.
 */
package com.torlerio.factory.data.bean;

public class RemarkBean {
    private String userId;
    private String remark;

    /**
     * The only constructor takes both values, so there is no no-argument constructor. Either value
     * can still be replaced through its setter, and null is accepted for both.
     */
    public RemarkBean(String userId, String remark) {
        this.userId = userId;
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
