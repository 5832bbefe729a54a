/*
 * Groups a list of AttributeItem values under one attribute name.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class AttributeList {

    /**
     * The list is stored and returned by reference and stays null until set, so check it before
     * iterating.
     */
    private List<AttributeItem> list;
    private String attrName;

    public List<AttributeItem> getList() {
        return list;
    }

    public void setList(List<AttributeItem> list) {
        this.list = list;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }
}
