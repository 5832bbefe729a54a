/*
 * A contact row for a customer picker: name, phone, avatar, a first-character string and a
 * selected flag. The type field doubles as the adapter view type, so one setter decides both.
 */
package com.torlerio.factory.data.bean.my_factory;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactCustomerItemBean implements MultiItemEntity {
    private String firstChar;
    private String phone;
    /**
     * Selection state is kept per instance and starts false. Toggling it changes only this object.
     */
    private boolean selected;
    private int type;
    private String username;
    private String avatars;

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    /**
     * Returns type rather than a separate field, so setType(1) makes getItemType() return 1 as
     * well.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
