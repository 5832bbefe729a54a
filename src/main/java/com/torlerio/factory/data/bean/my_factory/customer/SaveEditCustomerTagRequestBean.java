/*
 * Carries a factory id, a list of member ids and one tag id and tag name together, behind plain
 * accessors that check nothing.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import java.util.List;

public class SaveEditCustomerTagRequestBean {
    private String factoryId;
    /**
     * Stored by reference, not copied, so later edits to the caller's list show through here; null
     * until setMemIds runs.
     */
    private List<String> memIds;
    private String tagId;
    private String tagName;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public List<String> getMemIds() {
        return memIds;
    }

    public void setMemIds(List<String> memIds) {
        this.memIds = memIds;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
