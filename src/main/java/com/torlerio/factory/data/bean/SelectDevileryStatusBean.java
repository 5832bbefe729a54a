/*
 * Pairs a devileryStatus code and a devileryName with a selected flag, which isSelected and
 * setSelected read and write.
 */
package com.torlerio.factory.data.bean;

public class SelectDevileryStatusBean {
    private int devileryStatus;
    private String devileryName;
    private boolean isSelected;

    public int getDevileryStatus() {
        return devileryStatus;
    }

    public void setDevileryStatus(int devileryStatus) {
        this.devileryStatus = devileryStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDevileryName() {
        return devileryName;
    }

    public void setDevileryName(String devileryName) {
        this.devileryName = devileryName;
    }
}
