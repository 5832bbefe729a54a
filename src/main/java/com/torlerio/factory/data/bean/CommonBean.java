/*
 * A general row model for multi-type lists, with a name, subtitle, unit, an int resource value, a
 * selected flag and three integer codes. getItemType reports type, so adapters pick the row layout
 * from it. Here, layoutType and menuType are only stored and returned.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonBean implements MultiItemEntity {
    private int layoutType;
    private int menuType;
    private String name;
    /**
     * This defaults to 0 when never set, like the other int fields.
     */
    private int resourse;
    private boolean selected;
    private String subName;
    private int type;
    private String unit;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourse() {
        return resourse;
    }

    public void setResourse(int resourse) {
        this.resourse = resourse;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Setting this notifies nothing, so whoever changes it must redraw the row.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The adapters' row kind is the type the screens set (MyFactoryListAdapter header/normal,
     * CustomerDetailAdapter, PayMethodAdapter, the setting lists); layoutType only picks the icon.
     */
    @Override
    public int getItemType() {
        // Two beans with the same type share a view type even when their layoutType differs.
        return type;
    }
}
