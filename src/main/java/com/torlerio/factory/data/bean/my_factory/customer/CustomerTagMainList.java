/*
 * Groups customers under one tag: the tag's id and name, its user count and the list of
 * CustomerTagMainUserItem entries. The userCount String is stored apart from the list, so it need
 * not equal list.size().
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import java.util.List;

public class CustomerTagMainList {
    private String id;
    private List<CustomerTagMainUserItem> list;
    private String tagName;
    private String userCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CustomerTagMainUserItem> getList() {
        return list;
    }

    public void setList(List<CustomerTagMainUserItem> list) {
        this.list = list;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
