/*
 * Pairs a salerId with a status, both strings that stay null until set.
 */
package com.torlerio.factory.data.bean;

public class OpenOrSuspendBussinessBean {
    private String salerId;
    private String status;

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
}
