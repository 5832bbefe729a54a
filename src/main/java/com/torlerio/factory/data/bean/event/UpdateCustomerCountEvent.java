/*
 * Event pairing a tab index with a list count.
 */
package com.torlerio.factory.data.bean.event;

public class UpdateCustomerCountEvent {
    private int listCount;
    private int tabIndex;

    /**
     * Takes the tab index first and the count second, the reverse of the field order. Both are
     * int, so swapped arguments compile without any warning.
     */
    public UpdateCustomerCountEvent(int tabIndex, int listCount) {
        this.tabIndex = tabIndex;
        this.listCount = listCount;
    }

    public int getListCount() {
        return listCount;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
