/*
 * Holds one page of orders: count, four string counters count0 to count3, a list of DataBean rows
 * and a list of year strings.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class OrderListResponseBean {
    /**
     * count is an int that defaults to 0, while count0 to count3 are strings that default to null.
     * Adding or comparing them means parsing the strings first.
     */
    private int count;
    private String count0;
    private String count1;
    private String count2;
    private String count3;
    /**
     * Uses the same DataBean type that the top-level ListBean holds as its sub items under a date
     * header.
     */
    private List<DataBean> list;
    private List<String> years;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCount0() {
        return count0;
    }

    public void setCount0(String count0) {
        this.count0 = count0;
    }

    public String getCount1() {
        return count1;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public String getCount2() {
        return count2;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }

    public String getCount3() {
        return count3;
    }

    public void setCount3(String count3) {
        this.count3 = count3;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public List<String> getYears() {
        return years;
    }

    public void setYears(List<String> years) {
        this.years = years;
    }
}
