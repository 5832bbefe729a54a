/*
 * Groups six string fields for one user entry: an account, a nickname and a password, plus id,
 * adminId and salerId. Getters and setters store and return values unchanged, and nothing is
 * validated, so any field not set reads as null.
 */
package com.torlerio.factory.data.bean.permission_set;

public class AddPermissionUserRequestBean {
    private String account;
    private String adminId;
    private String id;
    private String nickName;
    private String password;
    private String salerId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
