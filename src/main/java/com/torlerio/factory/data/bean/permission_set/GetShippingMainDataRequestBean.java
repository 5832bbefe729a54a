/*
 * Carries a salerId and an operId string for a shipping overview request; both are null until set.
 */
package com.torlerio.factory.data.bean.permission_set;

public class GetShippingMainDataRequestBean {

    private String salerId;
    private String operId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }
}
