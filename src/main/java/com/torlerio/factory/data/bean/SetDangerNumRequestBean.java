/*
 * Carries a saler id and a type id as strings, through plain getters and setters.
 */
package com.torlerio.factory.data.bean;

public class SetDangerNumRequestBean {
    private String salerId;
    private String typeId;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
