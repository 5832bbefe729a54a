/*
 * Holds a customer list response: a count and a list of DangerMem entries, each of which also
 * serves as a row for a multi-type list adapter. Names, dates, totals, money and remarks stay
 * strings, and only the row type is an int.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class TroubleCustomerListResponse {
    /**
     * The count is set from the response and is not computed from dangerMem, so the two can
     * differ.
     */
    private int count;
    private List<TroubleCustomerListResponse.DangerMem> dangerMem;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TroubleCustomerListResponse.DangerMem> getDangerMem() {
        return dangerMem;
    }

    public void setDangerMem(List<TroubleCustomerListResponse.DangerMem> dangerMem) {
        this.dangerMem = dangerMem;
    }

    public static class DangerMem implements MultiItemEntity {
        private String id;
        private String nickName;
        private String orderDay;
        private String orderTotal;
        private String photo;
        private String remark;
        private String totalMoney;
        /**
         * Starts at -1, so a row whose type was never set reports -1 and can be told apart from a
         * row set to type 0.
         */
        private int itemType = -1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOrderDay() {
            return orderDay;
        }

        public void setOrderDay(String orderDay) {
            this.orderDay = orderDay;
        }

        public String getOrderTotal() {
            return orderTotal;
        }

        public void setOrderTotal(String orderTotal) {
            this.orderTotal = orderTotal;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
