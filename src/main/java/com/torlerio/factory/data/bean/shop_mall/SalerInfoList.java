package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Holds one supplier row: id, name, a selected flag and an itemType. getSelectSupplierIds and
 * getSelectSupplier in HomeCategoryProductResponseBean treat only rows with itemType 0 as
 * suppliers. A row with any other itemType is skipped there even when selected.
 */
public class SalerInfoList implements MultiItemEntity {
    private boolean selected;
    private String id;
    private int itemType;
    private String salerName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }
}
