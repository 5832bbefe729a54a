package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

public class ListBean implements MultiItemEntity {
    private List<DataBean> data;
    private String date;
    private List<DataBean> subItems;

    /**
     * A date header row (view type -1) of the grouped order list; its orders follow it as sub items.
     */
    @Override
    public int getItemType() {
        return -1;
    }

    public void addSubItem(DataBean subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    public List<DataBean> getSubItems() {
        return subItems;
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
