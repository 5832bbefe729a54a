/*
 * Holds one recommended goods entry for a multi-item list: name, picture, status, activity and
 * several prices, plus loaded, sortPrice and tabIndex. getItemType returns type, so that field
 * picks the row layout. Prices come in mixed forms: sortPrice and memPrice are doubles, while
 * priceMin, activityPriceMin and minMarketPrice are strings.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendProductItem implements MultiItemEntity {
    private String goodsId;
    private String goodsName;
    /**
     * Starts false and changes only through setLoaded; this class never resets it.
     */
    private boolean loaded;
    private String mainPic;
    /**
     * Not derived from priceMin. It stays 0.0 until set, so rows sorted by it before then all tie.
     */
    private double sortPrice;
    private int tabIndex;
    /**
     * Read by getItemType; rows left unset all report type 0.
     */
    private int type;
    private String activityId;
    private String activityPriceMin;
    private String bgImg;
    private String goodsStatus;
    /**
     * Mixing this double with the string-held priceMin means parsing the string first, for example
     * "12.50" to 12.5.
     */
    private double memPrice;
    private String minMarketPrice;
    private String priceMin;
    private String unit;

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

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public double getSortPrice() {
        return sortPrice;
    }

    public void setSortPrice(double sortPrice) {
        this.sortPrice = sortPrice;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityPriceMin() {
        return activityPriceMin;
    }

    public void setActivityPriceMin(String activityPriceMin) {
        this.activityPriceMin = activityPriceMin;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public double getMemPrice() {
        return memPrice;
    }

    public void setMemPrice(double memPrice) {
        this.memPrice = memPrice;
    }

    public String getMinMarketPrice() {
        return minMarketPrice;
    }

    public void setMinMarketPrice(String minMarketPrice) {
        this.minMarketPrice = minMarketPrice;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
