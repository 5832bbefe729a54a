/*
 * Carries a factory's details: money totals as doubles, name, photo, status, package and mall
 * text, plus integer flags and counts, each behind a getter and setter. Most getters return the
 * stored field unchanged. getMallTitle, getMallContent and getPackageType instead return an empty
 * string whenever TextUtils.isEmpty reports the field empty, so callers get "" in that case.
 * Fields that are never set keep Java defaults: 0.0 for doubles, 0 for ints and null for strings
 * and objects.
 */
package com.torlerio.factory.data.bean;

import com.torlerio.factory.utils.TextUtils;

public class FactoryDetailsInfoBean {
    /**
     * The money totals are binary doubles, so sums built from them can pick up rounding, for
     * example 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double totalCollectMoney;
    private String factoryName;
    private String factoryPhoto;
    private String operatingStatus;
    private double totalWaitCollectMoney;
    private double totalReceivedMoney;
    private double totalShareBonus;
    private String endDate;
    /**
     * An int rather than a boolean; this class attaches no meaning to any value, and it reads 0
     * until set.
     */
    private int hasExpired;
    private String packageName;
    private String h5ServiceUrl;
    private String mallTitle;
    private String mallContent;
    private String mallUrl;
    private String packageType;
    private String realnameAuthStatus;
    /**
     * Both guide-page flags are plain ints with no range check, so any value passes through the
     * setter unchanged.
     */
    private int showNoteMarketGuidePage;
    private int showAssistMarketGuidePage;
    private int hideTroubleCount;

    /**
     * A separate count kept next to hideTroubleCount; neither one is derived from the other here.
     */
    private int riskCount;

    private String mainSaleProduct;

    public String getMainSaleProduct() {
        return mainSaleProduct;
    }

    public void setMainSaleProduct(String mainSaleProduct) {
        this.mainSaleProduct = mainSaleProduct;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Declared after its accessors, which Java allows because field order does not affect them; it
     * reads 0 until setDays is called.
     */
    private int days;

    public String getRealnameAuthStatus() {
        return realnameAuthStatus;
    }

    public void setRealnameAuthStatus(String realnameAuthStatus) {
        this.realnameAuthStatus = realnameAuthStatus;
    }

    public double getTotalCollectMoney() {
        return totalCollectMoney;
    }

    public void setTotalCollectMoney(double totalCollectMoney) {
        this.totalCollectMoney = totalCollectMoney;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryPhoto() {
        return factoryPhoto;
    }

    public void setFactoryPhoto(String factoryPhoto) {
        this.factoryPhoto = factoryPhoto;
    }

    public String getOperatingStatus() {
        return operatingStatus;
    }

    public void setOperatingStatus(String operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public double getTotalWaitCollectMoney() {
        return totalWaitCollectMoney;
    }

    public void setTotalWaitCollectMoney(double totalWaitCollectMoney) {
        this.totalWaitCollectMoney = totalWaitCollectMoney;
    }

    public double getTotalReceivedMoney() {
        return totalReceivedMoney;
    }

    public void setTotalReceivedMoney(double totalReceivedMoney) {
        this.totalReceivedMoney = totalReceivedMoney;
    }

    public double getTotalShareBonus() {
        return totalShareBonus;
    }

    public void setTotalShareBonus(double totalShareBonus) {
        this.totalShareBonus = totalShareBonus;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getHasExpired() {
        return hasExpired;
    }

    public void setHasExpired(int hasExpired) {
        this.hasExpired = hasExpired;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getH5ServiceUrl() {
        return h5ServiceUrl;
    }

    public void setH5ServiceUrl(String h5ServiceUrl) {
        this.h5ServiceUrl = h5ServiceUrl;
    }

    /**
     * Returns "" instead of the stored title whenever TextUtils.isEmpty reports it empty;
     * otherwise it returns the field unchanged.
     */
    public String getMallTitle() {
        if (TextUtils.isEmpty(mallTitle)){
            return "";
        }
        return mallTitle;
    }

    /**
     * Stores the value unchanged, so the empty-to-"" conversion happens only on read and the field
     * itself may still hold null.
     */
    public void setMallTitle(String mallTitle) {
        this.mallTitle = mallTitle;
    }

    /**
     * Uses the same rule as getMallTitle: when TextUtils.isEmpty reports mallContent empty, it
     * returns "".
     */
    public String getMallContent() {
        if (TextUtils.isEmpty(mallContent)){
            return "";
        }
        return mallContent;
    }

    public void setMallContent(String mallContent) {
        this.mallContent = mallContent;
    }

    /**
     * Unlike the title and content, the URL comes back exactly as stored, with no empty-string
     * substitution, so it can be null.
     */
    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public int getShowNoteMarketGuidePage() {
        return showNoteMarketGuidePage;
    }

    public void setShowNoteMarketGuidePage(int showNoteMarketGuidePage) {
        this.showNoteMarketGuidePage = showNoteMarketGuidePage;
    }

    public int getShowAssistMarketGuidePage() {
        return showAssistMarketGuidePage;
    }

    public void setShowAssistMarketGuidePage(int showAssistMarketGuidePage) {
        this.showAssistMarketGuidePage = showAssistMarketGuidePage;
    }

    /**
     * Uses the same empty-to-"" rule on read as the mall title, so callers comparing the type
     * never receive the stored empty value.
     */
    public String getPackageType() {
        if (TextUtils.isEmpty(packageType)){
            return "";
        }
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public int getHideTroubleCount() {
        return hideTroubleCount;
    }

    public void setHideTroubleCount(int hideTroubleCount) {
        this.hideTroubleCount = hideTroubleCount;
    }

    public int getRiskCount() {
        return riskCount;
    }

    public void setRiskCount(int riskCount) {
        this.riskCount = riskCount;
    }
}
