/*
 * Models an order detail response, made of one base record and a goods list, and flattens it into
 * one ordered list of rows for a multi-type adapter. getAllList and getTravelList walk the same
 * fields but pick different rows, and each row's int type, returned by getItemType, selects how it
 * is shown. Both methods write type and size name into the goods objects and the base record they
 * hold, so those objects are shared, changed state, and the last call decides their values.
 * Summary, pictures and QR rows are fresh BaseInfo objects that carry only the fields each method
 * copies into them.
 */
package com.torlerio.factory.data.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.utils.SharePrefUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailResponse {

    /**
     * Source for the status rows; when it is null, getAllList adds no placeholder, pictures,
     * summary, base or QR row.
     */
    private BaseInfo baseInfo;
    /**
     * Each entry may carry its own details list, which the builders flatten one level deep right
     * after it.
     */
    private List<GoodsItem> goodsList;

    /**
     * Row order: goods (0), each followed by its details (1); then, when baseInfo exists, an empty
     * placeholder (3) if there are no goods and orderType is not 2, or a pictures row (8) if
     * orderType is 2; summary (6); row 4 for orderType 2 or 3 unless the role type is 3; row 5;
     * base (2); QR (7). Example: orderType 2, one goods entry with two details and role not 3
     * gives 0,1,1,8,6,4,5,2,7. With baseInfo null and no goods the result is just [5].
     */
    public List<GoodsItem> getAllList() {
        // holds both GoodsItem and BaseInfo entries for the multi-type adapter
        List list = new ArrayList<>();

        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsItem goodsItem = goodsList.get(i);
                // The object held in goodsList is retagged in place, not copied, so the same
                // instance appears in this result.
                goodsItem.setType(0);
                list.add(goodsItem);
                // Only one level is flattened; details nested inside a detail are not walked.
                if (goodsItem.getDetails() != null) {
                    for (int j = 0; j < goodsItem.getDetails().size(); j++) {
                        GoodsItem item = goodsItem.getDetails().get(j);
                        item.setType(1);
                        // Size names count from one within each parent: its first detail gets
                        // suffix 1, its third suffix 3, and the count restarts for the next goods
                        // entry.
                        item.setSizeName("尺寸" + (j + 1));
                        list.add(item);
                    }
                }
            }
        }

        if (baseInfo != null) {
            if (baseInfo.getOrderType() != 2) {
                // Only goods rows can be in the list at this point, so it is empty exactly when
                // goodsList was null or had no entries.
                if (list.size() <= 0) {
                    GoodsItem goodsItem = new GoodsItem();
                    goodsItem.setType(3);
                    list.add(goodsItem);
                }
            } else {
                // Only orderPics is copied into the pictures row; its other getters return
                // defaults.
                BaseInfo orderInfo = new BaseInfo();
                orderInfo.setOrderPics(baseInfo.getOrderPics());
                orderInfo.setType(8);
                list.add(orderInfo);
            }
        }

        if (baseInfo != null) {
            // Ten status and amount fields are copied; the rest stay null or zero on this row, and
            // the guarded getters such as getPayDate return an empty string for them.
            BaseInfo orderInfo = new BaseInfo();
            orderInfo.setOrderType(baseInfo.getOrderType());
            orderInfo.setOrderStatus(baseInfo.getOrderStatus());
            orderInfo.setPayType(baseInfo.getPayType());
            orderInfo.setBillStatus(baseInfo.getBillStatus());
            orderInfo.setTotalAmount(baseInfo.getTotalAmount());
            orderInfo.setPayAmount(baseInfo.getPayAmount());
            orderInfo.setPayStatus(baseInfo.getPayStatus());
            orderInfo.setGoodsCount(baseInfo.getGoodsCount());
            orderInfo.setRefundMoney(baseInfo.getRefundMoney());
            orderInfo.setOrderCancelReason(baseInfo.getOrderCancelReason());
            orderInfo.setType(6);
            list.add(orderInfo);
        }

        // Row 4 needs both conditions: orderType is 2 or 3, and the stored role type is not 3.
        if (baseInfo != null && (baseInfo.getOrderType() == 3 || baseInfo.getOrderType() == 2)) {
            if (SharePrefUtils.getUserRoleType() != 3) {
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.setType(4);
                list.add(goodsItem);
            }
        }

        // Row 5 is added on every call, even when goodsList and baseInfo are both null.
        GoodsItem goodsSaveItem = new GoodsItem();
        goodsSaveItem.setType(5);
        list.add(goodsSaveItem);

        if (baseInfo != null) {
            // The held baseInfo itself is tagged 2 and added, so this row carries every field;
            // setting its type again later changes this row too.
            baseInfo.setType(2);
            list.add(baseInfo);
        }

        if (baseInfo != null) {
            // The QR row copies only the QR code and the total amount.
            BaseInfo orderInfo = new BaseInfo();
            orderInfo.setOrderQrCode(baseInfo.getOrderQrCode());
            orderInfo.setTotalAmount(baseInfo.getTotalAmount());
            orderInfo.setType(7);
            list.add(orderInfo);
        }
        return list;
    }

    /**
     * Builds the same row kinds as getAllList under different rules: the placeholder 3 whenever
     * there are no goods, with or without baseInfo; the summary 6 only when orderStatus is -1; row
     * 4 decided by role type alone; and no pictures row 8. Example: no goods, orderStatus 1 and
     * role not 3 gives 3,4,5,2,7.
     */
    public List<GoodsItem> getTravelList() {
        // holds both GoodsItem and BaseInfo entries for the multi-type adapter
        List list = new ArrayList<>();
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsItem goodsItem = goodsList.get(i);
                goodsItem.setType(0);
                list.add(goodsItem);
                if (goodsItem.getDetails() != null) {
                    for (int j = 0; j < goodsItem.getDetails().size(); j++) {
                        GoodsItem item = goodsItem.getDetails().get(j);
                        item.setType(1);
                        item.setSizeName("尺寸" + (j + 1));
                        list.add(item);
                    }
                }
            }
        }

        if (list.size() <= 0) {
            GoodsItem goodsItem = new GoodsItem();
            goodsItem.setType(3);
            list.add(goodsItem);
        }

        // -1 is the only orderStatus that gets a summary row in this list.
        if (baseInfo != null && baseInfo.getOrderStatus() == -1) {
            BaseInfo orderInfo = new BaseInfo();
            orderInfo.setOrderType(baseInfo.getOrderType());
            orderInfo.setOrderStatus(baseInfo.getOrderStatus());
            orderInfo.setPayType(baseInfo.getPayType());
            orderInfo.setBillStatus(baseInfo.getBillStatus());
            orderInfo.setTotalAmount(baseInfo.getTotalAmount());
            orderInfo.setPayAmount(baseInfo.getPayAmount());
            orderInfo.setPayStatus(baseInfo.getPayStatus());
            orderInfo.setGoodsCount(baseInfo.getGoodsCount());
            orderInfo.setRefundMoney(baseInfo.getRefundMoney());
            orderInfo.setOrderCancelReason(baseInfo.getOrderCancelReason());
            orderInfo.setType(6);
            list.add(orderInfo);
        }
        if (SharePrefUtils.getUserRoleType() != 3) {
            GoodsItem goodsItem = new GoodsItem();
            goodsItem.setType(4);
            list.add(goodsItem);
        }

        GoodsItem goodsSaveItem = new GoodsItem();
        goodsSaveItem.setType(5);
        list.add(goodsSaveItem);

        if (baseInfo != null) {
            baseInfo.setType(2);
            list.add(baseInfo);
        }

        if (baseInfo != null) {
            BaseInfo orderInfo = new BaseInfo();
            orderInfo.setOrderQrCode(baseInfo.getOrderQrCode());
            orderInfo.setTotalAmount(baseInfo.getTotalAmount());
            orderInfo.setType(7);
            list.add(orderInfo);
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
     * One order's header data. It implements Serializable, so it can go through Java
     * serialization, and MultiItemEntity, whose row kind is its type field.
     */
    public static class BaseInfo implements MultiItemEntity, Serializable {

//        预计到货信息
        private String preReceiveDate;
        private String addressId;

        private String nickname;
        private String username;
        private String phone;

        /**
         * Amounts here are doubles, while payStatus, billStatus and payType are held as strings.
         */
        private double payAmount;
        /**
         * getTravelList compares this to -1 to decide on a summary row.
         */
        private int orderStatus;
        private String orderId;
        private String orderRemark;

        private String orderPayId;

        /**
         * The values 2 and 3 change which rows getAllList adds.
         */
        private int orderType;

        private int delStatus;

        private String orderDate;

        private String factoryLogo;
        private String deliveryStatus;
        private int deliveryWay;
        private double refundMoney;
        private String thirdPartyType;
        private String orderCancelReason;

        private String factoryId;
        private String factoryName;
        private int goodsCount;
        private String createDate;
        private String deliveryName;
        private String deliveryPhone;
        private String deliveryAddress;
        private String orderDateNo;
        private String headImg;
        private String orderPics;

        private double totalAmount;
        private String payDate;
        private String memId;
        private String payStatus;
        private String creditBillId;
        private String orderQrCode;
        private String billStatus;
        private String detailRemark;

        private String payType;

        /**
         * Row kind read by getItemType, set to 2, 6, 7 or 8 by the list builders; the summary and
         * QR copies set their own instead of copying it.
         */
        private int type;
        private int isSendDept;

        @Override
        public int getItemType() {
            return type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDetailRemark() {
            return detailRemark;
        }

        public void setDetailRemark(String detailRemark) {
            this.detailRemark = detailRemark;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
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

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderPayId() {
            return orderPayId;
        }

        public void setOrderPayId(String orderPayId) {
            this.orderPayId = orderPayId;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public int getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(int delStatus) {
            this.delStatus = delStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPayDate() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so this getter
            // never returns null. The same guard applies to deliveryName, deliveryPhone,
            // deliveryAddress and orderRemark, while getters such as getOrderCancelReason may
            // return null.
            if (TextUtils.isEmpty(payDate)) {
                return "";
            }
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getDeliveryName() {
            if (TextUtils.isEmpty(deliveryName)) {
                return "";
            }
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public String getDeliveryPhone() {
            if (TextUtils.isEmpty(deliveryPhone)) {
                return "";
            }
            return deliveryPhone;
        }

        public void setDeliveryPhone(String deliveryPhone) {
            this.deliveryPhone = deliveryPhone;
        }

        public String getDeliveryAddress() {
            if (TextUtils.isEmpty(deliveryAddress)) {
                return "";
            }
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        public String getOrderDateNo() {
            // Uses the app's own com.torlerio.factory.utils.TextUtils, not the android.text.TextUtils
            // imported for the other getters.
            if (com.torlerio.factory.utils.TextUtils.isEmpty(orderDateNo)) {
                return "";
            }
            return orderDateNo;
        }

        public void setOrderDateNo(String orderDateNo) {
            this.orderDateNo = orderDateNo;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPreReceiveDate() {
            return preReceiveDate;
        }

        public void setPreReceiveDate(String preReceiveDate) {
            this.preReceiveDate = preReceiveDate;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }



        public String getOrderPics() {
            return orderPics;
        }

        public void setOrderPics(String orderPics) {
            this.orderPics = orderPics;
        }

        public String getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(String billStatus) {
            this.billStatus = billStatus;
        }


        public String getCreditBillId() {
            return creditBillId;
        }

        public void setCreditBillId(String creditBillId) {
            this.creditBillId = creditBillId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getThirdPartyType() {
            return thirdPartyType;
        }

        public void setThirdPartyType(String thirdPartyType) {
            this.thirdPartyType = thirdPartyType;
        }

        public double getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(double refundMoney) {
            this.refundMoney = refundMoney;
        }

        public int getDeliveryWay() {
            return deliveryWay;
        }

        public void setDeliveryWay(int deliveryWay) {
            this.deliveryWay = deliveryWay;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public int getIsSendDept() {
            return isSendDept;
        }

        public void setIsSendDept(int isSendDept) {
            this.isSendDept = isSendDept;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getOrderQrCode() {
            return orderQrCode;
        }

        public void setOrderQrCode(String orderQrCode) {
            this.orderQrCode = orderQrCode;
        }



        public String getOrderRemark() {
            if (TextUtils.isEmpty(orderRemark)) {
                return "";
            }
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getOrderCancelReason() {
            return orderCancelReason;
        }

        public void setOrderCancelReason(String orderCancelReason) {
            this.orderCancelReason = orderCancelReason;
        }
    }

    /**
     * A goods row or a detail row under one. Unit, hole and angle prices are strings while
     * goodsPrice is a double, and length, width, hole and angle are ints. The same class also
     * serves for rows 3, 4 and 5, which the builders create carrying only a type.
     */
    public static class GoodsItem implements MultiItemEntity {
        private String goodsId;

        private String goodsPic;
        private String goodsName;
        private String unitPrice;
        private String holePrice;
        private String anglePrice;
        private int buyNum;

        /**
         * Nested rows of the same class; the list builders tag them 1 and name them by position.
         */
        private List<GoodsItem> details;
        /**
         * Overwritten by the list builders for every detail row they add.
         */
        private String sizeName;
        private int length;
        private int width;
        private int hole;
        private int angle;
        private String picDesc;

        private double goodsPrice;
        /**
         * Row kind: 0 for goods, 1 for details, or 3, 4 and 5 for the rows built with no data.
         */
        private int type;

        @Override
        public int getItemType() {
            return type;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getHolePrice() {
            return holePrice;
        }

        public void setHolePrice(String holePrice) {
            this.holePrice = holePrice;
        }

        public String getAnglePrice() {
            return anglePrice;
        }

        public void setAnglePrice(String anglePrice) {
            this.anglePrice = anglePrice;
        }

        public List<GoodsItem> getDetails() {
            return details;
        }

        public void setDetails(List<GoodsItem> details) {
            this.details = details;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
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

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getPicDesc() {
            return picDesc;
        }

        public void setPicDesc(String picDesc) {
            this.picDesc = picDesc;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}
