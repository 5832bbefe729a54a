/*
 * Holds a paged order result: a count, a list of ListBean rows and a waitPayNum string. Each
 * ListBean implements the adapter library's MultiItemEntity, so a multi-type list adapter reads
 * getItemType to pick a row layout. Here that type is parsed from the row's orderType string
 * rather than stored. ListDateBean is a separate holder for a single date string.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CustomerOrderResponseBean {
    /**
     * This count is set separately from list, so it need not equal list.size(), and nothing here
     * keeps the two in step.
     */
    private int count;
    /**
     * This is null until set, so callers that walk the rows must check for null first.
     */
    private List<CustomerOrderResponseBean.ListBean> list;
    /**
     * Kept as text, unlike count, so any parsing or formatting is left to the caller.
     */
    private String waitPayNum;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CustomerOrderResponseBean.ListBean> getList() {
        return list;
    }

    public void setList(List<CustomerOrderResponseBean.ListBean> list) {
        this.list = list;
    }

    public String getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(String waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    /**
     * One order row. Its fields are stored as given, and only getItemType does any work.
     */
    public static class ListBean implements MultiItemEntity {
        /**
         * cashAmount and totalAmount are doubles, so sums carry binary rounding, for example 0.1 +
         * 0.2 gives 0.30000000000000004. Format these values before showing them.
         */
        private double cashAmount;
        private String createDate;
        private String deliveryName;
        /**
         * Kept as a string here, whereas DataBean keeps its field of the same name as an int.
         */
        private String isSendDept;
        private String nickName;
        private String orderId;
        private String orderPics;
        private String orderStatus;
        /**
         * This value is also parsed by getItemType, so changing it changes which row layout the
         * adapter picks.
         */
        private String orderType;
        private String payType;
        private String photo;
        private String receiveDate;
        /**
         * The glass count and area are strings, so any arithmetic on them needs parsing by the
         * caller first.
         */
        private String sumGlassNum;
        private String sumGlassSquare;
        private String thirdPartyType;
        private double totalAmount;

        /** An order row; its view type is the order type (0/1 ordinary, 2 unpaid, 3 walk-in order). */
        @Override
        public int getItemType() {
            // Integer.parseInt accepts only an optional sign and digits. "2" gives 2, "02" gives 2
            // and "-1" gives -1, while " 2", "2.0", "" or null throw NumberFormatException.
            try {
                return Integer.parseInt(orderType);
            } catch (NumberFormatException e) {
                // Any unparseable or out-of-range value, for example "3000000000", which overflows
                // int, lands here as type 0. Such a row gets the type-0 layout instead of failing
                // the list.
                return 0;
            }
        }

        public double getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(double cashAmount) {
            this.cashAmount = cashAmount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public String getIsSendDept() {
            return isSendDept;
        }

        public void setIsSendDept(String isSendDept) {
            this.isSendDept = isSendDept;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderPics() {
            return orderPics;
        }

        public void setOrderPics(String orderPics) {
            this.orderPics = orderPics;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        public String getSumGlassNum() {
            return sumGlassNum;
        }

        public void setSumGlassNum(String sumGlassNum) {
            this.sumGlassNum = sumGlassNum;
        }

        public String getSumGlassSquare() {
            return sumGlassSquare;
        }

        public void setSumGlassSquare(String sumGlassSquare) {
            this.sumGlassSquare = sumGlassSquare;
        }

        public String getThirdPartyType() {
            return thirdPartyType;
        }

        public void setThirdPartyType(String thirdPartyType) {
            this.thirdPartyType = thirdPartyType;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Holds one date string with no parsing. It is not a MultiItemEntity, so it has no item type
     * of its own.
     */
    public static class ListDateBean {
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
