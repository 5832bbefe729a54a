/*
 * Response holding a list of customers for customer analysis. Each Customer has a name, member id,
 * photo, tag names, credit, debt, order amount and last order time. The outer class only wraps the
 * list, and each Customer carries its own view type so the list can feed a multi-item adapter
 * directly. Every value is a String, so amounts and times reach the caller as text.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CustomerAnalysisCustomerListResponseBean {
    /**
     * Null until set. The getter returns this same list, so adding or removing items through it
     * changes the response.
     */
    private List<CustomerAnalysisCustomerListResponseBean.Customer> list;

    public List<CustomerAnalysisCustomerListResponseBean.Customer> getList() {
        return list;
    }

    public void setList(List<CustomerAnalysisCustomerListResponseBean.Customer> list) {
        this.list = list;
    }

    public static class Customer implements MultiItemEntity {
        private String credit;
        private String customerName;
        private String debt;
        private String memId;
        private String orderAmount;
        private String orderTime;
        private String photo;
        /**
         * Tags arrive as one String, not as a list, so splitting them into separate names is left
         * to whoever reads it.
         */
        private String tagNames;
        private int itemType;

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getDebt() {
            return debt;
        }

        public void setDebt(String debt) {
            this.debt = debt;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTagNames() {
            return tagNames;
        }

        public void setTagNames(String tagNames) {
            this.tagNames = tagNames;
        }

        /**
         * Reads itemType, which is 0 unless setItemType is called.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
