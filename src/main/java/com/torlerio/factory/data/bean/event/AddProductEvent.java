/*
 * Event carrying an attribute id and a value id. The only constructor takes both, so they are
 * given up front, and the setters can replace either one afterwards.
 */
package com.torlerio.factory.data.bean.event;

public class AddProductEvent {
    private String attrId;
    private String valueId;

    public AddProductEvent(String attrId, String valueId) {
        this.attrId = attrId;
        this.valueId = valueId;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }
}
