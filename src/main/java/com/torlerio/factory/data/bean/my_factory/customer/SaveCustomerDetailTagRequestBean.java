/*
 * Carries four strings for saving a customer's tags: factoryId, memId, newTagNames and tagIds.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

public class SaveCustomerDetailTagRequestBean {

    private String factoryId;
    private String memId;
    /**
     * newTagNames and tagIds are each a single String, so several names or ids must be joined into
     * one string by the caller. No joining format is fixed in this class.
     */
    private String newTagNames;
    private String tagIds;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getNewTagNames() {
        return newTagNames;
    }

    public void setNewTagNames(String newTagNames) {
        this.newTagNames = newTagNames;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }
}
