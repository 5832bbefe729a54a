package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the risk-type legend of the risk analysis screen; its type is its view type (7 title,
 * 8 name).
 */
public class BusinessRiskTypeNameBean implements MultiItemEntity {
    private String name;
    private int type;

    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
