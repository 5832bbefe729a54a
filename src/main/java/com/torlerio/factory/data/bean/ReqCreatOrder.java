/*
 * Holds the values for creating one order: delivery name, phone and address, factoryId, orderId,
 * orderRemark, totalPrice, userId and a list of WalkOrderGoodsList lines. Each line names a
 * goodsId with buyNum, the sizes length, width, angle and hole, and picDesc. Every value is a
 * string stored as given. Nothing here computes totalPrice from the lines or checks it against
 * them.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class ReqCreatOrder {
    private String deliveryAddress;
    private String deliveryName;
    private String deliveryPhone;
    private String factoryId;
    private String orderId;
    private String orderRemark;
    /**
     * totalPrice is set separately from the lines and is not recalculated here. A caller that
     * changes walkOrderGoodsList must set it again itself.
     */
    private String totalPrice;
    private String userId;
    /**
     * A null list and an empty list are both kept as given. The setter stores the caller's list
     * reference rather than a copy, so later changes to that list show up here.
     */
    private List<ReqCreatOrder.WalkOrderGoodsList> walkOrderGoodsList;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<ReqCreatOrder.WalkOrderGoodsList> getWalkOrderGoodsList() {
        return walkOrderGoodsList;
    }

    public void setWalkOrderGoodsList(List<ReqCreatOrder.WalkOrderGoodsList> walkOrderGoodsList) {
        this.walkOrderGoodsList = walkOrderGoodsList;
    }

    /**
     * Despite the plural name, each instance is one goods line; the order holds many of them in
     * walkOrderGoodsList.
     */
    public static class WalkOrderGoodsList {
        /**
         * angle, hole, length and width are strings, so units and numeric ranges are not checked.
         * A length of 0 or plain text passes unchanged.
         */
        private String angle;
        private String buyNum;
        private String goodsId;
        private String hole;
        private String length;
        /**
         * picDesc is free text kept beside the sizes, with no link to them.
         */
        private String picDesc;
        private String width;

        public String getAngle() {
            return angle;
        }

        public void setAngle(String angle) {
            this.angle = angle;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getHole() {
            return hole;
        }

        public void setHole(String hole) {
            this.hole = hole;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getPicDesc() {
            return picDesc;
        }

        public void setPicDesc(String picDesc) {
            this.picDesc = picDesc;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
