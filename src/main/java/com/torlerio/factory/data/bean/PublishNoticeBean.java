/*
 * Carries a notice text together with a saler id, through plain getters and setters.
 */
package com.torlerio.factory.data.bean;

public class PublishNoticeBean {
    private String salerId;
    private String notice;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
