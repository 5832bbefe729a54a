/*
 * Wraps one list of AddressList entries, which is null until set. getList returns the same list
 * reference that was stored.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class HistoryAddressBean {
    private List<AddressList> list;

    public List<AddressList> getList() {
        return list;
    }

    public void setList(List<AddressList> list) {
        this.list = list;
    }
}
