/*
 * Holds a page of order log entries: count and a list of OrderLog rows, each with changeDesc,
 * createDate and photo strings.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class OrderLogListResponseBean {
    /**
     * count defaults to 0 and is stored apart from list, so it can differ from list.size().
     */
    private int count;
    private List<OrderLogListResponseBean.OrderLog> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrderLogListResponseBean.OrderLog> getList() {
        return list;
    }

    public void setList(List<OrderLogListResponseBean.OrderLog> list) {
        this.list = list;
    }

    public static class OrderLog {
        private String changeDesc;
        /**
         * createDate is a string kept as given, so sorting or comparing entries by date needs
         * parsing first.
         */
        private String createDate;
        private String photo;

        public String getChangeDesc() {
            return changeDesc;
        }

        public void setChangeDesc(String changeDesc) {
            this.changeDesc = changeDesc;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
