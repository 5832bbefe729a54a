/*
 * Holds a page of order groups with a total count and an unpaid count. getOrders attaches each
 * group's data entries to it as sub-items, and getSubListSize counts those entries.
 */
package com.torlerio.factory.data.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderResponseBean {

    private int count;
    private int unpaidCount;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public void setUnpaidCount(int unpaidCount) {
        this.unpaidCount = unpaidCount;
    }


    /**
     * Returns a new list of the same ListBean objects, in order, after passing each of their data
     * entries to addSubItem. The list field must be non-null, or the loop throws
     * NullPointerException; groups with null data are still included with nothing attached.
     */
    public List<ListBean> getOrders() {
        List<ListBean> list = new ArrayList<>();
        for (ListBean homeListBean : this.list) {
            List<DataBean> data = homeListBean.getData();
            if (data != null) {
                for (DataBean orderNode : data) {
                    homeListBean.addSubItem(orderNode);
                }
            }
            list.add(homeListBean);
        }
        return list;
    }

    /**
     * Sums data entries over all groups and skips null data: groups with 3, 0 and null entries
     * give 3.
     */
    public int getSubListSize(){
        int count = 0;
        for (ListBean datum : list) {
            if (datum.getData() != null) {
                count += datum.getData().size();
            }
        }
        return count;
    }

}
