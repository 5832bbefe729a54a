/*
 * Holds a user's nickname, photo and remark as strings. It has no defaults, so any field that was
 * never set reads as null.
 */
package com.torlerio.factory.data.bean;

public class UserInfoBean {
    private String nickName;
    private String photo;
    private String remark;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
