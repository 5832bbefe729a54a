/*
 * Carries the same two fields as GetPermissionRequestBean, salerId and adminId, for a permission
 * user list request; both stay null until set.
 */
package com.torlerio.factory.data.bean.permission_set;

public class GetPermissionUserListRequestBean {

    private String salerId;
    private String adminId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
