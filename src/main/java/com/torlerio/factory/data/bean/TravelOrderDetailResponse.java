/*
 * Models an order detail response and flattens it into one row list for a multi-type list adapter.
 * getAllList walks goodsList and stamps each goods entry and each of its size details with a row
 * type, numbering the sizes from 1. It adds a placeholder row when no goods rows were produced and
 * appends the base info last. Goods and size rows take their type from the shared type field of
 * GoodsItem, which only getAllList sets here, while BaseInfo reports a fixed type. getAllList
 * changes the contained GoodsItem objects, so the data should be set before it is called.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a legacy walk-in order: its base info (statuses come as text) and its goods, each with
 * its size rows.
 */
public class TravelOrderDetailResponse {
    private BaseInfo baseInfo;
    private List<GoodsItem> goodsList;

    /**
     * Rows for TravelOrderDetailAdapter: each goods item (type 0) followed by its size rows (type 1,
     * named 尺寸1, 尺寸2, ...), an empty row (type 3) when there are none, then the base info (type 2).
     */
    public List getAllList() {
        // Typed as MultiItemEntity so goods rows, size rows and the base info row can share one
        // list. The method then hands it back as a raw List.
        List<MultiItemEntity> list = new ArrayList<>();
        if (goodsList != null) {
            for (GoodsItem goodsItem : goodsList) {
                // The type is written onto the goods object itself, so each call re-stamps the
                // same objects, and repeated calls give the same rows.
                goodsItem.setType(0);
                list.add(goodsItem);
                // A null details list adds no size rows, and an empty list adds none either.
                if (goodsItem.getDetails() != null) {
                    for (int j = 0; j < goodsItem.getDetails().size(); j++) {
                        GoodsItem size = goodsItem.getDetails().get(j);
                        size.setType(1);
                        // The index is shifted by one, so three details are named with suffixes 1,
                        // 2 and 3. The count restarts at 1 for the next goods item.
                        size.setSizeName("尺寸" + (j + 1));
                        list.add(size);
                    }
                }
            }
        }
        // This check runs before baseInfo is added, so the placeholder appears whenever goodsList
        // is null or empty, even when base info exists. With no goods and no base info, the result
        // is only the placeholder row.
        if (list.isEmpty()) {
            // The placeholder is a fresh GoodsItem whose other fields are null or 0; only its type
            // of 3 is set.
            GoodsItem empty = new GoodsItem();
            empty.setType(3);
            list.add(empty);
        }
        // Null base info is skipped, so the last row is not always of type 2.
        if (baseInfo != null) {
            list.add(baseInfo);
        }
        return list;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Serializable, unlike the outer class and GoodsItem. Statuses, amounts and dates are strings
     * here, while isSendDept is an int.
     */
    public static class BaseInfo implements MultiItemEntity, Serializable {
        private String orderId;
        private String orderStatus;
        private String payStatus;
        private String totalAmount;
        private int isSendDept;
        private String createDate;
        private String payDate;
        private String remark;
        private String nickname;
        private String phone;
        private String photo;
        private String picDesc;
        private String deliveryName;
        private String deliveryPhone;
        private String deliveryAddress;

        /**
         * Always returns 2, no matter what else is set, so every BaseInfo maps to the same row
         * kind.
         */
        @Override
        public int getItemType() {
            return 2;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getIsSendDept() {
            return isSendDept;
        }

        public void setIsSendDept(int isSendDept) {
            this.isSendDept = isSendDept;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getPicDesc() {
            return picDesc;
        }

        public void setPicDesc(String picDesc) {
            this.picDesc = picDesc;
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

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }
    }

    /**
     * Plays three roles: a goods row, a size row taken from another item's details, and the empty
     * placeholder. getItemType returns the last type set, which is 0 if setType was never called.
     */
    public static class GoodsItem implements MultiItemEntity {
        private int type;
        private String goodsId;
        private String goodsName;
        private String goodsPic;
        private String unitPrice;
        private String sizeName;
        private String length;
        private String width;
        private int buyNum;
        private int hole;
        private int angle;
        private String picDesc;
        /**
         * Nested size entries of the same class. getAllList flattens only one level, so details of
         * details never become rows.
         */
        private List<GoodsItem> details;

        @Override
        public int getItemType() {
            return type;
        }

        /**
         * No getType exists; the value is read back through getItemType.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getHole() {
            return hole;
        }

        public void setHole(int hole) {
            this.hole = hole;
        }

        public int getAngle() {
            return angle;
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        public String getPicDesc() {
            return picDesc;
        }

        public void setPicDesc(String picDesc) {
            this.picDesc = picDesc;
        }

        public List<GoodsItem> getDetails() {
            return details;
        }

        public void setDetails(List<GoodsItem> details) {
            this.details = details;
        }
    }
}
