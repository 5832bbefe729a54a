/*
 * Parameters for sending a message from a factory's saler to customers: the content, a send type
 * and the recipients. All fields are Strings with no validation.
 */
package com.torlerio.factory.data.bean.msg_market;

public class SendMsgRequestBean {
    private String content;
    private String factoryId;
    private String salerId;
    private String sendType;
    /**
     * Recipients are one String rather than a list, so several ids have to be combined into a
     * single value by the caller before setting it.
     */
    private String userIds;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }
}
