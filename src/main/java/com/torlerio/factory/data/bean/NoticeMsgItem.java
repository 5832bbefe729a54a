/*
 * Holds one notice message: content, createDate, messageType, status, a NoticeMsgUserInfoBean and
 * a nested CustomerInfo with nickName, photo and remark. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type list adapter picks the row layout from
 * getItemType, which returns the itemType field as last set.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NoticeMsgItem implements MultiItemEntity {
    private NoticeMsgUserInfoBean userInfo;
    private String content;
    private String createDate;
    private NoticeMsgItem.CustomerInfo customerInfo;
    /**
     * Defaults to 0, unlike MonthReportItem's -1. A row keeps type 0 unless setItemType is called
     * before the adapter reads it.
     */
    private int itemType;
    private String messageType;
    /**
     * status is an int that defaults to 0, while messageType is a string. Neither is checked here.
     */
    private int status;

    public NoticeMsgUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NoticeMsgUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public NoticeMsgItem.CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(NoticeMsgItem.CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Holds only the three customer strings and keeps no link back to the enclosing item.
     */
    public static class CustomerInfo {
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
}
