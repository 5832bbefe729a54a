/*
 * Response holder for an app update check: status, tip text, version, seller id and download URL,
 * all strings, with no parsing or checks.
 */
package com.torlerio.factory.data.bean;

public class UpdateAppResponseBean {
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * its getter and setter; both reach the same field.
     */
    public String downloadUrl;
    private String salerId;
    private String status;
    private String tip;
    private String version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
