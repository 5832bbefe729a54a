/*
 * Holds one saler ID string, set and read through its getter and setter.
 */
package com.torlerio.factory.data.bean;

public class DangerAnalysisDataRequestBean {
    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
