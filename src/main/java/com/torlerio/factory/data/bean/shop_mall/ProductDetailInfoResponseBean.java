/*
 * Carries a product detail response: the product's own fields, its priced specs, its attribute
 * options and the companies that bought it, with flags and counts kept as plain ints. Beyond
 * getters and setters, two methods read the priced spec list. getDefaultSpec picks the spec to
 * show first and moves it to the front of goodsPriceList in place. isHaveVipPrice scans the same
 * list for a member price that counts. After getDefaultSpec runs, an index taken from
 * goodsPriceList before the call can point at a different spec. BuyCompanyInfo and SpecInfo return
 * their type field as the item type for BaseRecyclerViewAdapterHelper multi-item adapters.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.utils.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ProductDetailInfoResponseBean {

    private ProductDetailInfo goodsDetailInfo;
    private int hasCollect;
    private int packageStatus;
    /**
     * Priced specs, one entry per spec. getDefaultSpec reorders this list with remove and add at
     * an index, so the list set here must support both.
     */
    private List<SpecPriceInfo> goodsPriceList;
    private List<SpecInfo> specInfos;
    private List<BuyCompanyInfo> boughtCompanies;
    private int totalBoughtCompaniesNum; //一共购买过的公司数量


    public int getTotalBoughtCompaniesNum() {
        return totalBoughtCompaniesNum;
    }

    public void setTotalBoughtCompaniesNum(int totalBoughtCompaniesNum) {
        this.totalBoughtCompaniesNum = totalBoughtCompaniesNum;
    }

    public List<BuyCompanyInfo> getBoughtCompanies() {
        return boughtCompanies;
    }

    public void setBoughtCompanies(List<BuyCompanyInfo> boughtCompanies) {
        this.boughtCompanies = boughtCompanies;
    }

    /**
     * Returns the stored list itself, so the reorder done by getDefaultSpec is seen through every
     * reference to it.
     */
    public List<SpecPriceInfo> getGoodsPriceList() {
        return goodsPriceList;
    }

    public void setGoodsPriceList(List<SpecPriceInfo> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }

    public List<SpecInfo> getSpecInfos() {
        return specInfos;
    }

    public void setSpecInfos(List<SpecInfo> specInfos) {
        this.specInfos = specInfos;
    }

    public int getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

    public ProductDetailInfo getGoodsDetailInfo() {
        return goodsDetailInfo;
    }

    public void setGoodsDetailInfo(ProductDetailInfo goodsDetailInfo) {
        this.goodsDetailInfo = goodsDetailInfo;
    }

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    /**
     * 获取默认选中规格
     * @return
     */
    public SpecPriceInfo getDefaultSpec() {
        // Returns null for a null or empty list. Otherwise one pass records the lowest member
        // price above zero and the lowest plain price, moves the chosen spec to index 0 and
        // returns that element, so a non-null result is the list's first entry after the call.
        // When every price is above zero, a second call returns the same spec: it now sits first,
        // and equal prices further on never replace it because the comparisons are strict.
        if (getGoodsPriceList()!=null&&getGoodsPriceList().size()>0) {
            // Zero also means "nothing found yet" for both minimums. That is why only member
            // prices above zero are considered, and why a plain price of zero or less is replaced
            // by the next spec's price. Example: prices 5, 0, 3 end with minPrice 3 at index 2.
            double minMemPrice = 0, minPrice = 0;
            int minMemPriceIndex=0;
            int minPriceIndex=0;
            for (int i=0;i<getGoodsPriceList().size();i++) {
                SpecPriceInfo info = getGoodsPriceList().get(i);
                // Specs without a member price above zero still take part in the plain-price
                // search below.
                if (info.getMemPrice()>0) {
                    //取会员价第一个以及最低的会员价
                    if (minMemPrice<=0) {
                        minMemPrice = info.getMemPrice();
                        minMemPriceIndex=i;
                    }

                    // The strict comparison keeps the earliest of equal member prices. Example:
                    // member prices 6, 6 keep index 0.
                    if (minMemPrice>info.getMemPrice()) {
                        minMemPrice = info.getMemPrice();
                        minMemPriceIndex=i;
                    }
                }

                // Fires on the first spec because minPrice starts at 0. It fires again after any
                // spec whose price was zero or less.
                if (minPrice<=0) {
                    minPrice = info.getPrice();
                    minPriceIndex = i;
                }

                // As with member prices, the earliest of equal plain prices wins.
                if (minPrice>info.getPrice()) {
                    minPrice = info.getPrice();
                    minPriceIndex=i;
                }
            }

            //默认选中第一个(有会员价显示会员最低价，无会员价显示商品最低价)
            if (minMemPrice>0) {
                // Any member price takes the front, even at index 0, where the move changes nothing;
                // the plain-price branch starts at 1. Example: memPrices 0, 8, 6
                // with prices 10, 9, 7 give minMemPriceIndex 2. The third spec moves to the front
                // and the order becomes third, first, second.
                SpecPriceInfo specPriceInfo =getGoodsPriceList().remove(minMemPriceIndex);
                // add at index 0 shifts the earlier elements one place right, so specs other than
                // the chosen one keep their relative order.
                getGoodsPriceList().add(0,specPriceInfo);
            } else if (minPriceIndex>0) {
                SpecPriceInfo specPriceInfo =getGoodsPriceList().remove(minPriceIndex);
                // Example: prices 10, 9, 7 with no member prices give minPriceIndex 2 and the
                // order third, first, second. Prices 7, 9, 10 leave the list as it is.
                getGoodsPriceList().add(0,specPriceInfo);
            }

            // After the reorder the front element is the chosen spec, so a caller showing the list
            // shows that spec first.
            return getGoodsPriceList().get(0);
        }

        // A null or empty price list gives null, so callers must check before reading the spec.
        return null;
    }

    /**
     * Returns true as soon as one spec has a member price above zero and either an activity id
     * that TextUtils.isEmpty reports empty, or a member price not above its plain price. Otherwise
     * it returns false, including for a null or empty list. Example: member price 8 with price 7
     * counts only when the activity id is empty. The result is a boxed Boolean, but only the
     * literals true and false are returned, so it is never null. Unlike getDefaultSpec, this scan
     * does not reorder the list.
     */
    public Boolean isHaveVipPrice() {
        if (getGoodsPriceList()!=null&&getGoodsPriceList().size()>0) {
            for (int i=0;i<getGoodsPriceList().size();i++) {
                SpecPriceInfo info = getGoodsPriceList().get(i);
                // Both halves require memPrice above zero, so the test reduces to memPrice > 0 and
                // (activity id empty or memPrice <= price).
                if ((info.getMemPrice()>0&&TextUtils.isEmpty(info.getActivityId()))
                        ||(info.getMemPrice()>0&&!TextUtils.isEmpty(info.getActivityId())&&info.getMemPrice()<=info.getPrice())) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * One buyer row. Its type field is the adapter item type, so the row layout follows whatever
     * value was set. Every field is a String or an int, so the object can be serialized as
     * declared.
     */
    public static class BuyCompanyInfo implements MultiItemEntity, Serializable {
        /**
         * 购买过的公司信息
         */

        private String factoryName;
        private String mainPic;
        private String factoryPhoto;
        private String contactPhone;
        private String payDate;
        private int companyCount;
        private int type;
        /**
         * totalAmount is kept as text, not as a number, so any arithmetic on it needs the caller
         * to parse it first.
         */
        private String totalAmount;

        @Override
        public int getItemType() {
            return type;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getFactoryPhoto() {
            return factoryPhoto;
        }

        public void setFactoryPhoto(String factoryPhoto) {
            this.factoryPhoto = factoryPhoto;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public int getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(int companyCount) {
            this.companyCount = companyCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Product fields for the detail page. Price ranges arrive as Strings (priceMin, priceMax,
     * activity and market min and max), while single prices are doubles (activityPrice, memPrice,
     * salePrice, marketPrice). Four getters substitute a default for an empty value:
     * applyEquipOrOtherTitle, supplierSalerName and unit give "", and deliveryStyle gives "0". All
     * other getters return the raw field, which stays null for a String that was never set.
     */
    public static class ProductDetailInfo {

        private String goodsId;
        private String activityId;
        private String activityEndDate;
        private String preSendDate;
        private String deliveryStyle;
        private String producedFactory;
        private String goodsName;
        private String detailPic;
        private String videoPic;
        private String priceMin;
        private String priceMax;
        private double activityPrice;
        private String activityPriceMin;
        private String activityPriceMax;
        private String cateId;
        private String maxMarketPrice; //最大市场价
        private String minMarketPrice; //最小市场价
        private String applyEquipOrOther;
        private String applyEquipOrOtherTitle;
        /**
         * SpecPriceInfo carries its own minOrderNum per spec alongside this product-wide one.
         */
        private int minOrderNum; //最小订货量
        private String activityName; //活动名称
        private String richContent; //富文本
        private String supplierSalerName; //供应商人员名称
        private double memPrice;
        private double salePrice;
        private double marketPrice;
        private String unit;
        private String bgImg;
        private String detailBgImg;
        private String brandName; //品牌名称
        private String sharePicUrl;
        private String videoDetail;

        public String getApplyEquipOrOtherTitle() {
            // An empty title comes back as "", the same default that getSupplierSalerName and
            // getUnit use.
            if (TextUtils.isEmpty(applyEquipOrOtherTitle)) {
                return "";
            }
            return applyEquipOrOtherTitle;
        }

        public void setApplyEquipOrOtherTitle(String applyEquipOrOtherTitle) {
            this.applyEquipOrOtherTitle = applyEquipOrOtherTitle;
        }

        public String getSharePicUrl() {
            return sharePicUrl;
        }

        public void setSharePicUrl(String sharePicUrl) {
            this.sharePicUrl = sharePicUrl;
        }

        public String getApplyEquipOrOther() {
            return applyEquipOrOther;
        }

        public void setApplyEquipOrOther(String applyEquipOrOther) {
            this.applyEquipOrOther = applyEquipOrOther;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public String getDetailBgImg() {
            return detailBgImg;
        }

        public void setDetailBgImg(String detailBgImg) {
            this.detailBgImg = detailBgImg;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getRichContent() {
            return richContent;
        }

        public void setRichContent(String richContent) {
            this.richContent = richContent;
        }

        public String getSupplierSalerName() {
            return TextUtils.isEmpty(supplierSalerName) ? "" : supplierSalerName;
        }

        public void setSupplierSalerName(String supplierSalerName) {
            this.supplierSalerName = supplierSalerName;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityEndDate() {
            return activityEndDate;
        }

        public void setActivityEndDate(String activityEndDate) {
            this.activityEndDate = activityEndDate;
        }

        //单位
        public String getUnit() {
            return TextUtils.isEmpty(unit) ? "" : unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        //预计发货日期
        public String getPreSendDate() {
            return preSendDate;
        }

        public void setPreSendDate(String preSendDate) {
            this.preSendDate = preSendDate;
        }

        public String getDeliveryStyle() {
            // An empty deliveryStyle reads as "0", not "", so code comparing it against string
            // codes sees "0" for a missing value.
            return TextUtils.isEmpty(deliveryStyle) ? "0" : deliveryStyle;
        }

        public void setDeliveryStyle(String deliveryStyle) {
            this.deliveryStyle = deliveryStyle;
        }

        public int getMinOrderNum() {
            return minOrderNum;
        }

        public void setMinOrderNum(int minOrderNum) {
            this.minOrderNum = minOrderNum;
        }

        public String getProducedFactory() {
            return producedFactory;
        }

        public void setProducedFactory(String producedFactory) {
            this.producedFactory = producedFactory;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDetailPic() {
            return detailPic;
        }

        public void setDetailPic(String detailPic) {
            this.detailPic = detailPic;
        }

        public String getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(String priceMin) {
            this.priceMin = priceMin;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getActivityPriceMin() {
            return activityPriceMin;
        }

        public void setActivityPriceMin(String activityPriceMin) {
            this.activityPriceMin = activityPriceMin;
        }

        public String getActivityPriceMax() {
            return activityPriceMax;
        }

        public void setActivityPriceMax(String activityPriceMax) {
            this.activityPriceMax = activityPriceMax;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getMaxMarketPrice() {
            return maxMarketPrice;
        }

        public void setMaxMarketPrice(String maxMarketPrice) {
            this.maxMarketPrice = maxMarketPrice;
        }

        public String getMinMarketPrice() {
            return minMarketPrice;
        }

        public void setMinMarketPrice(String minMarketPrice) {
            this.minMarketPrice = minMarketPrice;
        }

        public double getMemPrice() {
            return memPrice;
        }

        public void setMemPrice(double memPrice) {
            this.memPrice = memPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getVideoDetail() {
            return videoDetail;
        }

        public void setVideoDetail(String videoDetail) {
            this.videoDetail = videoDetail;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }
    }

    /**
     * An attribute entry whose specList holds nested SpecInfo objects, so entries can form a tree.
     * Selection, enabled and placeholder flags are plain mutable fields changed through their
     * setters, and the type field is the adapter item type.
     */
    public static class SpecInfo implements MultiItemEntity {

        private String attribValue; //属性值
        private String attribName; //属性名称
        private List<SpecInfo> specList;
        private boolean isSelected; //选中状态
        /**
         * Starts at 0, so an entry that is never given a type reports item type 0.
         */
        private int type = 0;
        private int parentPosition;
        private int selectPosition;
        private boolean isEnabled; //状态是否可点
        private boolean isPlaceHolder; //是否为占位标签
        private String id;

        @Override
        public int getItemType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttribValue() {
            return attribValue;
        }

        public void setAttribValue(String attribValue) {
            this.attribValue = attribValue;
        }

        public String getAttribName() {
            return attribName;
        }

        public void setAttribName(String attribName) {
            this.attribName = attribName;
        }

        public List<SpecInfo> getSpecList() {
            return specList;
        }

        public void setSpecList(List<SpecInfo> specList) {
            this.specList = specList;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public boolean isPlaceHolder() {
            return isPlaceHolder;
        }

        public void setPlaceHolder(boolean placeHolder) {
            isPlaceHolder = placeHolder;
        }
    }

    /**
     * Price, stock and picture for one spec. A memPrice above zero marks a member price for both
     * getDefaultSpec and isHaveVipPrice. In isHaveVipPrice, activityId decides whether a member
     * price above the plain price still counts.
     */
    public static class SpecPriceInfo {

        private String goodsSpecId;
        private double price;
        private double marketPrice;
        private String attrIds;
        private int remainCount;
        private String mainPic;
        private int minOrderNum;
        private double memPrice;
        private String activityId;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public double getMemPrice() {
            return memPrice;
        }

        public void setMemPrice(double memPrice) {
            this.memPrice = memPrice;
        }

        public String getGoodsSpecId() {
            return goodsSpecId;
        }

        public void setGoodsSpecId(String goodsSpecId) {
            this.goodsSpecId = goodsSpecId;
        }

        public String getAttrIds() {
            return attrIds;
        }

        public void setAttrIds(String attrIds) {
            this.attrIds = attrIds;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getMinOrderNum() {
            return minOrderNum;
        }

        public void setMinOrderNum(int minOrderNum) {
            this.minOrderNum = minOrderNum;
        }
    }

}
