/*
 * Carries the data of ApiService.getVipMemberMain: an expiry date as text, a goods count, a list
 * of RecommendProductItem goods, a list of PackageInfo entries and an int status. Each PackageInfo
 * is a MultiItemEntity and adds a selected flag that Gson fills only if the JSON carries it, so
 * the same objects can back a multi-type list and record a selection made through setSelected.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class VipMemberMainResponseBean {
    private String expireDate;
    /**
     * Sent separately from goodsList, and nothing here ties it to goodsList.size(), so the two can
     * differ, e.g. a count of 40 beside a list of 10 items.
     */
    private int goodsCount;
    private List<RecommendProductItem> goodsList;
    private List<VipMemberMainResponseBean.PackageInfo> packageInfo;
    /**
     * Server-defined int code; a missing key reads as 0, like a sent 0.
     */
    private int packageStatus;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public List<RecommendProductItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<RecommendProductItem> goodsList) {
        this.goodsList = goodsList;
    }

    public List<VipMemberMainResponseBean.PackageInfo> getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(List<VipMemberMainResponseBean.PackageInfo> packageInfo) {
        this.packageInfo = packageInfo;
    }

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public static class PackageInfo implements MultiItemEntity {
        /**
         * False by default; nothing in this class clears the flag on other entries, so keeping a
         * single selection is up to the caller.
         */
        private boolean selected;
        private String id;
        private String packageName;
        private String packagePrice;
        private String packageType;
        private int itemType;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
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
