/*
 * Request that sends an image as a group message for a saler id. The image URL and the message
 * type are both Strings, and the class adds no checks, so a null URL stays null in the bean.
 */
package com.torlerio.factory.data.bean.msg_market;

public class GroupMsgPublishPicRequestBean {
    private String imgUrl;
    private String messageType;
    private String salerId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
