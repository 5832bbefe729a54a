/*
 * Carries a single salerId string as its only field; it is null until set.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

public class CustomerTagMainRequestBean {

    private String salerId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
