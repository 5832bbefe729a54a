/*
 * Holds three string keys, adminId, id and salerId, with plain accessors and no checks, so a key
 * that was never set reads as null.
 */
package com.torlerio.factory.data.bean.permission_set;

public class DeletePermissionUserRequestBean {
    private String adminId;
    private String id;
    private String salerId;

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
