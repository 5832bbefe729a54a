/*
 * List entry for an attribute name and value, with a selected flag and an id.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AttributeItem implements MultiItemEntity {
    /**
     * Starts false; nothing here clears other items when one is selected, so single choice must be
     * kept by callers.
     */
    private boolean selected;
    private String attrName;
    private String attrValue;
    /**
     * The only source of the view type: getItemType returns this field, so setType also changes
     * how an adapter lays the entry out; for example setType(1) makes getItemType() return 1.
     */
    private int type;
    private String id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
