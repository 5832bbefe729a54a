/*
 * Holds a single tag id string, unset (null) until setTagId is called.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

public class DeleteCustomerTagRequestBean {
    private String tagId;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
