/*
 * Models the answer of getShopMallOrderDetail in ApiService: Gson fills one ShopMallOrderDetail
 * with the order's delivery, payment, receipt and express data and a list of ShopMallOrderProduct
 * lines. submitShopMallOrder reuses the nested ShopMallOrderDetail alone as its answer, and
 * ShopMallOrderLIstItem reuses ShopMallOrderProduct for its goods, so renaming a field here
 * changes what those calls parse too, since Gson matches JSON keys to the Java field names. The
 * outer bean and ShopMallOrderProduct implement MultiItemEntity for a multi-type adapter, and all
 * three types are Serializable so a filled bean can be written out as one object graph.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID the serialization id is computed from the class shape, so
 * adding, removing or retyping a field here or in a nested class makes data serialized with the
 * earlier shape fail to read back.
 */
public class ShopMallOrderDetailResponseBean implements MultiItemEntity, Serializable {
    /**
     * Gson builds this list as an ArrayList, itself Serializable; it is null when the answer has
     * no goodsInfoList key and empty for an empty JSON array.
     */
    private List<ShopMallOrderDetailResponseBean.ShopMallOrderProduct> goodsInfoList;
    /**
     * Null when the answer lacks an orderDetailInfo key, so readers of getOrderDetailInfo() must
     * check before reaching into its fields.
     */
    private ShopMallOrderDetailResponseBean.ShopMallOrderDetail orderDetailInfo;
    private int itemType;

    public List<ShopMallOrderDetailResponseBean.ShopMallOrderProduct> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<ShopMallOrderDetailResponseBean.ShopMallOrderProduct> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public ShopMallOrderDetailResponseBean.ShopMallOrderDetail getOrderDetailInfo() {
        return orderDetailInfo;
    }

    public void setOrderDetailInfo(ShopMallOrderDetailResponseBean.ShopMallOrderDetail orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }

    /**
     * Reports itemType as stored; Gson also fills it if the JSON has an itemType key, otherwise it
     * stays 0 until setItemType is called, so every unset bean lands on the adapter's type-0
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Flat order header. Amounts mix types: memPayAmount, orderPayAmount and payFavourAmount are
     * double, while farePrice, payAmount, orderPayFavourAmount and totalAmount are String. Gson
     * accepts either JSON form for both, so "orderPayAmount":"12.50" reads as 12.5 and
     * "payAmount":12.5 reads as the text "12.5"; a non-numeric string in a double field fails the
     * whole parse instead.
     */
    public static class ShopMallOrderDetail implements Serializable {
        /**
         * A status code kept as int; its values are defined by the server, not here, and a missing
         * key and an explicit 0 both read as 0.
         */
        private int orderStatus;
        private String bankNumber;
        private String cancelReason;
        private String confirmDate;
        private String createDate;
        private String deliveryAddress;
        private String deliveryName;
        private String deliveryPhone;
        /**
         * Same rule as orderStatus: an absent key reads as 0, and the meaning of each code is not
         * defined in this class.
         */
        private int deliveryStatus;
        private String depositBank;
        private String detailRemark;
        private String expressName;
        private String expressNumber;
        private String expressPhone;
        private String farePrice;
        /**
         * Primitive doubles cannot hold null, so an absent amount reads as 0.0 and cannot be told
         * apart from a real zero; the String amounts instead stay null when absent and need a null
         * check before parsing or display.
         */
        private double memPayAmount;
        /**
         * Kept as a String, not a boolean, so whatever text or number the server sends is stored
         * as text and comparisons must match its exact form.
         */
        private String needReceipt;
        private String orderId;
        private double orderPayAmount;
        /**
         * Held as a String while payFavourAmount below is a double, so these two favour amounts
         * have to be read in two different ways.
         */
        private String orderPayFavourAmount;
        private String organizationName;
        private String payAmount;
        private String payDate;
        private double payFavourAmount;
        private String payNo;
        /**
         * Payment type code; like the other int codes it reads 0 when missing, and the mapping of
         * its values lives outside this class.
         */
        private int payType;
        private String preSendDate;
        private String publicTransferBankSerialNumber;
        private int publicTransferStatus;
        private String registeredAddress;
        private String registeredPhone;
        private String supplierSalerName;
        private String taxpayerCode;
        private String totalAmount;
        /**
         * A count held as a String; Gson stores a JSON number here as its literal text, e.g. 3
         * becomes "3", so arithmetic needs an explicit parse that fails on null.
         */
        private String totalGoodsNum;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getConfirmDate() {
            return confirmDate;
        }

        public void setConfirmDate(String confirmDate) {
            this.confirmDate = confirmDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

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

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public String getDetailRemark() {
            return detailRemark;
        }

        public void setDetailRemark(String detailRemark) {
            this.detailRemark = detailRemark;
        }

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public String getExpressPhone() {
            return expressPhone;
        }

        public void setExpressPhone(String expressPhone) {
            this.expressPhone = expressPhone;
        }

        public String getFarePrice() {
            return farePrice;
        }

        public void setFarePrice(String farePrice) {
            this.farePrice = farePrice;
        }

        public double getMemPayAmount() {
            return memPayAmount;
        }

        public void setMemPayAmount(double memPayAmount) {
            this.memPayAmount = memPayAmount;
        }

        public String getNeedReceipt() {
            return needReceipt;
        }

        public void setNeedReceipt(String needReceipt) {
            this.needReceipt = needReceipt;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getOrderPayAmount() {
            return orderPayAmount;
        }

        public void setOrderPayAmount(double orderPayAmount) {
            this.orderPayAmount = orderPayAmount;
        }

        public String getOrderPayFavourAmount() {
            return orderPayFavourAmount;
        }

        public void setOrderPayFavourAmount(String orderPayFavourAmount) {
            this.orderPayFavourAmount = orderPayFavourAmount;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public double getPayFavourAmount() {
            return payFavourAmount;
        }

        public void setPayFavourAmount(double payFavourAmount) {
            this.payFavourAmount = payFavourAmount;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getPreSendDate() {
            return preSendDate;
        }

        public void setPreSendDate(String preSendDate) {
            this.preSendDate = preSendDate;
        }

        public String getPublicTransferBankSerialNumber() {
            return publicTransferBankSerialNumber;
        }

        public void setPublicTransferBankSerialNumber(String publicTransferBankSerialNumber) {
            this.publicTransferBankSerialNumber = publicTransferBankSerialNumber;
        }

        public int getPublicTransferStatus() {
            return publicTransferStatus;
        }

        public void setPublicTransferStatus(int publicTransferStatus) {
            this.publicTransferStatus = publicTransferStatus;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public void setRegisteredAddress(String registeredAddress) {
            this.registeredAddress = registeredAddress;
        }

        public String getRegisteredPhone() {
            return registeredPhone;
        }

        public void setRegisteredPhone(String registeredPhone) {
            this.registeredPhone = registeredPhone;
        }

        public String getSupplierSalerName() {
            return supplierSalerName;
        }

        public void setSupplierSalerName(String supplierSalerName) {
            this.supplierSalerName = supplierSalerName;
        }

        public String getTaxpayerCode() {
            return taxpayerCode;
        }

        public void setTaxpayerCode(String taxpayerCode) {
            this.taxpayerCode = taxpayerCode;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalGoodsNum() {
            return totalGoodsNum;
        }

        public void setTotalGoodsNum(String totalGoodsNum) {
            this.totalGoodsNum = totalGoodsNum;
        }
    }

    /**
     * One goods line of an order, also the element type of ShopMallOrderLIstItem.goodsList.
     * goodsNum and price are Strings, so a quantity of 2 and a price of 9.9 arrive as "2" and
     * "9.9", and a line total needs both parsed first, e.g. 2 × 9.9 = 19.8.
     */
    public static class ShopMallOrderProduct implements MultiItemEntity, Serializable {
        private String attrVal;
        private String goodsName;
        private String goodsNum;
        private String mainPic;
        /**
         * Stored as text exactly as sent; its possible values are not defined here.
         */
        private String memType;
        private String price;
        private String unit;
        private String goodsId;
        /**
         * View type for the multi-type adapter; it reads 0 unless set or sent, so unset lines all
         * share one layout.
         */
        private int itemType;

        public String getAttrVal() {
            return attrVal;
        }

        public void setAttrVal(String attrVal) {
            this.attrVal = attrVal;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getMemType() {
            return memType;
        }

        public void setMemType(String memType) {
            this.memType = memType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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
