/*
 * Carries a contact import request: a factoryId string and the list of ContactCustomerItemBean
 * entries to import.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import com.torlerio.factory.data.bean.my_factory.ContactCustomerItemBean;

import java.util.List;

public class ImportContactCustomerRequestBean {

    private String factoryId;
    /**
     * The list reference is stored and returned as given, so later changes to the list passed into
     * setUsers show up in the request. It stays null until set.
     */
    private List<ContactCustomerItemBean> users;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public List<ContactCustomerItemBean> getUsers() {
        return users;
    }

    public void setUsers(List<ContactCustomerItemBean> users) {
        this.users = users;
    }
}
