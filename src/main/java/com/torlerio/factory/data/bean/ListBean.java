package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A date group of the grouped order list: the day (date) and its orders (data). In the list it is a
 * date header row (view type -1) whose orders, added as sub items, follow it when it is expanded.
 */
public class ListBean extends AbstractExpandableItem<DataBean> implements MultiItemEntity {
    private List<DataBean> data;
    private String date;

    @Override
    public int getItemType() {
        return -1;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
