/*
 * Carries a single saler id string for a request, which is set and read with no checks.
 */
package com.torlerio.factory.data.bean;

public class GetBusinessIndexDataRequestBean {
    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
