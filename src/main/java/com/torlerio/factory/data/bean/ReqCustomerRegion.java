/*
 * Carries a single saler id; its field has package access.
 */
package com.torlerio.factory.data.bean;

public class ReqCustomerRegion {
    String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
