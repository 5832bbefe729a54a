/*
 * Holds one goods line for list display: price, quantity, spec, supplier, member-price and cart
 * fields, plus a selected flag. getItemType returns the type field, so type picks the row layout
 * in a multi-item adapter. The class is Serializable and declares no serialVersionUID, so the
 * runtime derives one from the field layout. Adding, removing or retyping a field therefore makes
 * copies serialized earlier unreadable.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class HomeProductItem implements MultiItemEntity, Serializable {
    private String attrVal;
    /**
     * A binary double like price, so sums can drift, for example 0.1 + 0.2 gives
     * 0.30000000000000004; round totals before showing them.
     */
    private double fare;
    private String goodsId;
    private String goodsName;
    /**
     * A long, while minOrderNum is an int. Nothing here keeps goodsNum at or above minOrderNum, so
     * any such limit is the caller's to enforce.
     */
    private long goodsNum;
    private String goodsSpecId;
    private String mainPic;
    private int minOrderNum;
    private int pacakgeNum;
    private String preSendDate;
    /**
     * A double, while memPrice is a string, so comparing the two means parsing memPrice first, for
     * example "12.50" to 12.5.
     */
    private double price;
    private String priceId;
    private String remark;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;
    private String supplierSalerBrandName;
    private String supplierSalerId;
    private String supplierSalerName;
    /**
     * Read by getItemType, so changing it switches the row's layout; rows left unset report 0.
     */
    private int type;
    private String unit;
    /**
     * Kept as a string like goodsStatus and memType; nothing here parses any of them.
     */
    private String carId;
    private String goodsStatus;
    private String memPrice;
    private String memType;

    public String getAttrVal() {
        return attrVal;
    }

    public void setAttrVal(String attrVal) {
        this.attrVal = attrVal;
    }

    public double getFare() {
        return fare;
    }

    public void setFare(double fare) {
        this.fare = fare;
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

    public long getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(long goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public int getPacakgeNum() {
        return pacakgeNum;
    }

    public void setPacakgeNum(int pacakgeNum) {
        this.pacakgeNum = pacakgeNum;
    }

    public String getPreSendDate() {
        return preSendDate;
    }

    public void setPreSendDate(String preSendDate) {
        this.preSendDate = preSendDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSupplierSalerBrandName() {
        return supplierSalerBrandName;
    }

    public void setSupplierSalerBrandName(String supplierSalerBrandName) {
        this.supplierSalerBrandName = supplierSalerBrandName;
    }

    public String getSupplierSalerId() {
        return supplierSalerId;
    }

    public void setSupplierSalerId(String supplierSalerId) {
        this.supplierSalerId = supplierSalerId;
    }

    public String getSupplierSalerName() {
        return supplierSalerName;
    }

    public void setSupplierSalerName(String supplierSalerName) {
        this.supplierSalerName = supplierSalerName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getMemPrice() {
        return memPrice;
    }

    public void setMemPrice(String memPrice) {
        this.memPrice = memPrice;
    }

    public String getMemType() {
        return memType;
    }

    public void setMemType(String memType) {
        this.memType = memType;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
