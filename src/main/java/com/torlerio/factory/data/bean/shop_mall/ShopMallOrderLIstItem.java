/*
 * Holds one order summary for an order list: status, pay type, express and pre-send date text,
 * supplier name, totals and the order's goods lines, plus an itemType for a multi-type adapter.
 * Its fields repeat a subset of ShopMallOrderDetailResponseBean.ShopMallOrderDetail under the same
 * names and types and reuse ShopMallOrderProduct for the goods, so a Gson payload shaped for one
 * fills the shared keys of the other. Unlike the detail bean it does not implement Serializable.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopMallOrderLIstItem implements MultiItemEntity {
    /**
     * Server-defined int code; an absent key reads as 0, the same as a sent 0.
     */
    private int orderStatus;
    private String detailRemark;
    private String expressName;
    private String expressNumber;
    private String expressPhone;
    private String farePrice;
    /**
     * Named goodsList here but goodsInfoList in the detail bean, so the JSON keys differ even
     * though the element type is the same; null when the key is absent.
     */
    private List<ShopMallOrderDetailResponseBean.ShopMallOrderProduct> goodsList;
    private String orderId;
    private int payType;
    private String preSendDate;
    private int publicTransferStatus;
    private String supplierSalerName;
    /**
     * Amount held as text, e.g. 35.5 in JSON is stored as "35.5"; null when absent, so parse it
     * only after a null check.
     */
    private String totalAmount;
    private String totalGoodsNum;
    /**
     * Stays 0 unless setItemType is called or the JSON carries an itemType key.
     */
    private int itemType;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public List<ShopMallOrderDetailResponseBean.ShopMallOrderProduct> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopMallOrderDetailResponseBean.ShopMallOrderProduct> goodsList) {
        this.goodsList = goodsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public void setPublicTransferStatus(int publicTransferStatus) {
        this.publicTransferStatus = publicTransferStatus;
    }

    public String getSupplierSalerName() {
        return supplierSalerName;
    }

    public void setSupplierSalerName(String supplierSalerName) {
        this.supplierSalerName = supplierSalerName;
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

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
