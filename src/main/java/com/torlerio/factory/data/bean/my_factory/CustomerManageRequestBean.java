/*
 * Request holder with a saler id, a sort field and a sort style. All three are plain strings, and
 * none of the allowed values are checked here.
 */
package com.torlerio.factory.data.bean.my_factory;

public class CustomerManageRequestBean {

    private String salerId;
    private String sortField;
    private String sortStyle;

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortStyle() {
        return sortStyle;
    }

    public void setSortStyle(String sortStyle) {
        this.sortStyle = sortStyle;
    }
}
