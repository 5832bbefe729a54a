/*
 * Event pairing a tab index with a list count, with the same shape as the customer count event.
 */
package com.torlerio.factory.data.bean.event;

public class UpdateOrderCountEvent {
    private int listCount;
    private int tabIndex;

    /**
     * Takes the tab index first, then the count. Both are int, so swapped arguments compile
     * without error.
     */
    public UpdateOrderCountEvent(int tabIndex, int listCount) {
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
