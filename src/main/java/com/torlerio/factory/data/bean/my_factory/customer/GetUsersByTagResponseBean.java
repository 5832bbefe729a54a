/*
 * Response listing the users under one tag, each a User with a name, member id, phone and photo.
 * User does not implement MultiItemEntity, so unlike the other list rows in these beans it carries
 * no view type of its own.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import java.util.List;

public class GetUsersByTagResponseBean {
    /**
     * Null until set. The getter gives back this same list, so changes made through it show in the
     * response.
     */
    private List<GetUsersByTagResponseBean.User> list;

    public List<GetUsersByTagResponseBean.User> getList() {
        return list;
    }

    public void setList(List<GetUsersByTagResponseBean.User> list) {
        this.list = list;
    }

    public static class User {
        private String customerName;
        private String memId;
        private String phone;
        private String photo;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
