/*
 * List entry holding a person count and an item type, both 0 until set; getItemType returns the
 * stored type so a multi-type adapter can pick the row layout.
 */
package com.torlerio.factory.data.bean.permission_set;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PermissionSetListItem implements MultiItemEntity {
    private int personCount;
    private int itemType;

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
