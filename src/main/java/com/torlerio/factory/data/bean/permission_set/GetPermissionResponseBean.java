/*
 * Holds two counts returned by the permission settings query, countOrderTakers and countShippings.
 */
package com.torlerio.factory.data.bean.permission_set;

/**
 * 查询权限设置
 */
public class GetPermissionResponseBean {

    /**
     * Both counts are ints that read 0 when never set.
     */
    private int countOrderTakers;
    private int countShippings;

    public int getCountShippings() {
        return countShippings;
    }

    public void setCountShippings(int countShippings) {
        this.countShippings = countShippings;
    }

    public int getCountOrderTakers() {
        return countOrderTakers;
    }

    public void setCountOrderTakers(int countOrderTakers) {
        this.countOrderTakers = countOrderTakers;
    }
}
