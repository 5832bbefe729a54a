/*
 * Carries only the id of an address record, null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class AddressDelRequestBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
