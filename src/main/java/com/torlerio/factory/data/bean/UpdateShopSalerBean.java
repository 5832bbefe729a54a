/*
 * Seller entry used as a row in a multi-type list, holding an id, a name, a selection flag and a
 * settable row type.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UpdateShopSalerBean implements MultiItemEntity {
    private String id;
    private String name;
    /**
     * Read through getSelectFlag rather than an is-prefixed getter. It starts as false.
     */
    private boolean selectFlag;
    /**
     * Starts at 0 until setItemType is called, and getItemType returns it unchanged.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
