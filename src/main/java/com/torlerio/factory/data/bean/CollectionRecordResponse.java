/*
 * Holds a list of turnover records. Each is a payment entry with an id, member remark, nickname
 * and photo, order status and type, pay amount and type, and an update date. There are only plain
 * getters and setters, and amounts and dates stay as strings, so callers parse them.
 */
package com.torlerio.factory.data.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionRecordResponse {
    /**
     * This is null until set, so callers should check it before iterating.
     */
    private List<CollectionRecordResponse.TurnoverBean> turnover;

    public List<CollectionRecordResponse.TurnoverBean> getTurnover() {
        return turnover;
    }

    public void setTurnover(List<CollectionRecordResponse.TurnoverBean> turnover) {
        this.turnover = turnover;
    }

    /**
     * Being Serializable, a record can be put into an Intent or Bundle as it is. Its fields are
     * all strings or ints, which serialize by default.
     */
    public static class TurnoverBean implements Serializable {
        private String id;
        private String memRemark;
        private String nickName;
        private int orderStatus;
        private String orderType;
        /**
         * The amount is kept as text, so formatting and any arithmetic are up to the caller.
         */
        private String payAmount;
        private String payType;
        private String photo;
        private String updateDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemRemark() {
            return memRemark;
        }

        public void setMemRemark(String memRemark) {
            this.memRemark = memRemark;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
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

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
