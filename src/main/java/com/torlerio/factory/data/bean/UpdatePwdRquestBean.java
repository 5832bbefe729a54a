/*
 * Request holder for a password update, carrying the password, a type and the user id as strings.
 * Nothing here checks or transforms the password.
 */
package com.torlerio.factory.data.bean;

public class UpdatePwdRquestBean {
    private String pwd;
    private String type;
    private String userId;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
