/*
 * Response for one customer's detail: a single CustomerInfo holding profile data, order and money
 * figures, addresses and tags. Address and CustomerInfo are nested static holders, and
 * CustomerInfo reuses GetCustomerTagResponseBean.CustomerTag for its tags list. Every scalar is a
 * String, so counts, amounts, coordinates and times reach the caller as text to parse or show.
 * Unlike CustomerTag, none of these classes is Serializable.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import java.util.List;

public class GetFactoryCustomerInfoResponse {
    /**
     * Null until set, so callers check it before reading fields through it.
     */
    private GetFactoryCustomerInfoResponse.CustomerInfo customerInfo;

    public GetFactoryCustomerInfoResponse.CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(GetFactoryCustomerInfoResponse.CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * One customer address, with a latitude, a longitude and a text address.
     */
    public static class Address {
        /**
         * Coordinates are Strings. Parsing them with Double.parseDouble throws
         * NumberFormatException on null or non-numeric text.
         */
        private String lat;
        private String lon;
        private String memAddress;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getMemAddress() {
            return memAddress;
        }

        public void setMemAddress(String memAddress) {
            this.memAddress = memAddress;
        }
    }

    /**
     * All profile fields of the customer. Each String starts null and stays so unless set, and no
     * setter checks its input.
     */
    public static class CustomerInfo {
        /**
         * This single tag-names String is held apart from the tags list below. Setting either
         * leaves the other unchanged, so the two can disagree unless the caller keeps them in
         * step.
         */
        private String tagNames;
        /**
         * Holds any number of addresses, and may be empty or null. The getter returns this list
         * itself, not a copy.
         */
        private List<GetFactoryCustomerInfoResponse.Address> addressList;
        private String businessName;
        /**
         * Credit, debt and receivables are separate Strings. Nothing here computes one from the
         * others.
         */
        private String credit;
        private String debt;
        private String idCard;
        private String loginTime;
        private String memId;
        private String nickname;
        /**
         * Order amount and order count are text, so a value such as "12" has to be parsed before
         * any arithmetic. Integer.parseInt would throw NumberFormatException on "12.0".
         */
        private String orderAmount;
        private String orderCount;
        private String orderTime;
        private String phone;
        private String photo;
        private String realname;
        private String receivables;
        private String registerOrigin;
        private String remark;
        /**
         * Uses the tag type from the tag-list response, so this list can be ordered by tag name
         * through CustomerTag.compareTo, for example with Collections.sort(tags) once the list is
         * non-null.
         */
        private List<GetCustomerTagResponseBean.CustomerTag> tags;
        private String userType;

        public String getTagNames() {
            return tagNames;
        }

        public void setTagNames(String tagNames) {
            this.tagNames = tagNames;
        }

        public List<GetFactoryCustomerInfoResponse.Address> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<GetFactoryCustomerInfoResponse.Address> addressList) {
            this.addressList = addressList;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getDebt() {
            return debt;
        }

        public void setDebt(String debt) {
            this.debt = debt;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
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

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getReceivables() {
            return receivables;
        }

        public void setReceivables(String receivables) {
            this.receivables = receivables;
        }

        public String getRegisterOrigin() {
            return registerOrigin;
        }

        public void setRegisterOrigin(String registerOrigin) {
            this.registerOrigin = registerOrigin;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<GetCustomerTagResponseBean.CustomerTag> getTags() {
            return tags;
        }

        public void setTags(List<GetCustomerTagResponseBean.CustomerTag> tags) {
            this.tags = tags;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
