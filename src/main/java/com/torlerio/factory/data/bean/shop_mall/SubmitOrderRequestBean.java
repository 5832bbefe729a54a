/*
 * Builds the JSON body of ApiService.submitShopMallOrder: Gson writes each field under its Java
 * name, carIds as an array of strings and specGoodsInfoList as an array of ProductParam objects.
 * Gson as created by GsonConverterFactory.create() skips null fields, so anything never set is
 * left out of the body rather than sent as null. Every accessor stores its value unchanged; no
 * field is checked or derived here.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class SubmitOrderRequestBean {
    private String bankNumber;
    /**
     * An empty list is sent as [], while null omits the key entirely, so the two produce different
     * bodies.
     */
    private List<String> carIds;
    /**
     * Text whose allowed values are decided by the server; nothing here restricts it.
     */
    private String createType;
    private String deliveryAddress;
    /**
     * City and province ids (deliveryProvinceId below) are sent as strings independent of
     * deliveryAddress; nothing here checks that they agree.
     */
    private String deliveryCityId;
    private String deliveryName;
    private String deliveryPhone;
    private String deliveryProvinceId;
    private String deliveryWay;
    private String depositBank;
    /**
     * needReceipt and receiptStatus are both free text; the receipt fields (organizationName,
     * taxpayerCode, depositBank, bankNumber, registered address and phone) are sent whenever they
     * are set, whatever these two say.
     */
    private String needReceipt;
    private String organizationName;
    private String receiptStatus;
    private String registeredAddress;
    private String registeredPhone;
    private String salerId;
    private List<SubmitOrderRequestBean.ProductParam> specGoodsInfoList;
    private String taxpayerCode;
    private String userId;

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public List<String> getCarIds() {
        return carIds;
    }

    public void setCarIds(List<String> carIds) {
        this.carIds = carIds;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryCityId() {
        return deliveryCityId;
    }

    public void setDeliveryCityId(String deliveryCityId) {
        this.deliveryCityId = deliveryCityId;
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

    public String getDeliveryProvinceId() {
        return deliveryProvinceId;
    }

    public void setDeliveryProvinceId(String deliveryProvinceId) {
        this.deliveryProvinceId = deliveryProvinceId;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getNeedReceipt() {
        return needReceipt;
    }

    public void setNeedReceipt(String needReceipt) {
        this.needReceipt = needReceipt;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(String receiptStatus) {
        this.receiptStatus = receiptStatus;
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

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public List<SubmitOrderRequestBean.ProductParam> getSpecGoodsInfoList() {
        return specGoodsInfoList;
    }

    public void setSpecGoodsInfoList(List<SubmitOrderRequestBean.ProductParam> specGoodsInfoList) {
        this.specGoodsInfoList = specGoodsInfoList;
    }

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One product line of the order. goodsNum is a primitive long, so it is always written, as 0
     * if never set, while priceId and remark are omitted when null; goodsNum 2, priceId "p1" and
     * no remark serialize as {"goodsNum":2,"priceId":"p1"}. Being a static nested class, it
     * carries no hidden outer reference into the JSON.
     */
    public static class ProductParam {
        private long goodsNum;
        private String priceId;
        private String remark;

        public long getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(long goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
