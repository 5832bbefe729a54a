/*
 * One statistic card for a multi-type list: a title, current and previous values, and current and
 * previous order counts. The list adapter reads getItemType, which returns the same type field as
 * getType, to choose which layout shows the item.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BusinessIndexStatisticsBean implements MultiItemEntity {
    /**
     * Defaults to 0 until setType is called, so every item left unset shares view type 0.
     */
    private int type;
    private double currentValue;//本月的数据
    private double yesterdayValue;//上一个月的数据
    private int currentCount;//订单数量
    private int yesterdayCount;//上一个月订单数量
    private String title;

    /**
     * No-argument constructor; every field starts at 0 or null and is filled through the setters.
     */
    public BusinessIndexStatisticsBean() {

    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public double getYesterdayValue() {
        return yesterdayValue;
    }

    public void setYesterdayValue(double yesterdayValue) {
        this.yesterdayValue = yesterdayValue;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getYesterdayCount() {
        return yesterdayCount;
    }

    public void setYesterdayCount(int yesterdayCount) {
        this.yesterdayCount = yesterdayCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
