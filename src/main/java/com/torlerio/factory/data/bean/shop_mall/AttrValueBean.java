/*
 * Pairs one string value with an item type; getItemType returns the stored type, 0 unless
 * setItemType ran, letting a multi-type adapter choose how to show the value.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AttrValueBean implements MultiItemEntity {
    private String value;
    private int itemType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
