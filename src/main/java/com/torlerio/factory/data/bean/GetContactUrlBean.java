/*
 * Holds one downloadUrl string, null until set, and returns it unchanged with no format check.
 */
package com.torlerio.factory.data.bean;

public class GetContactUrlBean {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
