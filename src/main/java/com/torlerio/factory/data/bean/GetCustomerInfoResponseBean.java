/*
 * Wraps one customer-info reply: an int code, a message string and a data part holding a manager
 * entity and a shop seller entity. The three top-level fields are set independently, so nothing
 * here makes data non-null for any particular code; callers should check both before reading
 * deeper. The seller entity is the bulk of the file, a flat record of identity, contact,
 * registration, download, location and price fields with plain accessors and no validation. Fields
 * typed as Object accept any value and must be type-checked before use.
 */
package com.torlerio.factory.data.bean;

public class GetCustomerInfoResponseBean {

    /**
     * Defaults to 0 when no code is set, so an unset code and a real 0 look the same.
     */
    private int code;
    /**
     * Null until set; reading getData().getShopSalerEntity() throws NullPointerException when this
     * level is missing.
     */
    private CustomerInfoDataBean data;
    /**
     * Nullable text with no link enforced to code.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CustomerInfoDataBean getData() {
        return data;
    }

    public void setData(CustomerInfoDataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created on its own as new
     * GetCustomerInfoResponseBean.CustomerInfoDataBean() without an outer reply.
     */
    public static class CustomerInfoDataBean {

        /**
         * CustomerManagerEntityBean has no import, so it resolves within this package; either
         * entity can be null independently of the other.
         */
        private CustomerManagerEntityBean customerManagerEntity;
        private ShopSalerEntityBean shopSalerEntity;

        public CustomerManagerEntityBean getCustomerManagerEntity() {
            return customerManagerEntity;
        }

        public void setCustomerManagerEntity(CustomerManagerEntityBean customerManagerEntity) {
            this.customerManagerEntity = customerManagerEntity;
        }

        public ShopSalerEntityBean getShopSalerEntity() {
            return shopSalerEntity;
        }

        public void setShopSalerEntity(ShopSalerEntityBean shopSalerEntity) {
            this.shopSalerEntity = shopSalerEntity;
        }

        /**
         * Also static nested, so it is built as new
         * GetCustomerInfoResponseBean.CustomerInfoDataBean.ShopSalerEntityBean(); no constructor
         * is declared, so every field starts at its Java default.
         */
        public static class ShopSalerEntityBean {

            /**
             * Fields are listed alphabetically while their accessors follow another order, so find
             * an accessor by name, not by position.
             */
            private String address;
            private String androidFactoryDownloadQrCode;
            private String androidFactoryDownloadUrl;
            private String androidUserDownloadUrl;
            /**
             * The two prices are doubles defaulting to 0.0, which cannot be told apart from a real
             * zero price; compare with care since doubles round in binary.
             */
            private double anglePrice;
            private String contact;
            private String contactPhone;
            /**
             * effectiveDate is plain text; nothing here parses or checks it as a date.
             */
            private String effectiveDate;
            private String emailOrMobile;
            private String factoryFullName;
            private String factoryName;
            private String factoryPhoto;
            /**
             * firstOrder is a String, not a boolean, so callers compare its text; no conversion
             * happens here.
             */
            private String firstOrder;
            private double holePrice;
            private String id;
            private String identificationType;
            private String iosLoginInviteCode;
            /**
             * isUsed is a String, which is why its getter is getIsUsed rather than a boolean
             * is-getter.
             */
            private String isUsed;
            /**
             * lat and lon are strings; turning them into numbers with Double.parseDouble throws
             * NullPointerException on null and NumberFormatException on non-numeric text.
             */
            private String lat;
            private String legalIdentityCard;
            private String legalName;
            private String lon;
            /**
             * Object-typed fields such as this one hold whatever value was stored, with no type
             * enforced; the getter returns it unchanged, so callers must use instanceof or
             * toString before relying on a type.
             */
            private Object mainSaleProduct;
            private String noteType;
            private String operatingStatus;
            private Object organizationCode;
            private Object organizationCodeImg;
            private String organizationRegImg;
            private String organizationRegNo;
            private Object organizationType;
            private Object phoneBelong;
            private Object qrCodeContent;
            private String qrcodeUrl;
            private String regType;
            private Object rejectMsg;
            /**
             * The auth status is text, and this class defines no allowed values for it.
             */
            private String salerRealnameAuthStatus;
            private Object taxCertificateImg;
            private Object taxCode;
            private Object userH5shareShorturl;

            /**
             * May return null if never set; no default is substituted here, unlike the defaulting
             * getters in GetFreezeListBean.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsUsed() {
                return isUsed;
            }

            public void setIsUsed(String isUsed) {
                this.isUsed = isUsed;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public void setEffectiveDate(String effectiveDate) {
                this.effectiveDate = effectiveDate;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public String getFactoryFullName() {
                return factoryFullName;
            }

            public void setFactoryFullName(String factoryFullName) {
                this.factoryFullName = factoryFullName;
            }

            /**
             * Returns the raw stored double; for example a seller with no price set reads 0.0.
             */
            public double getHolePrice() {
                return holePrice;
            }

            public void setHolePrice(double holePrice) {
                this.holePrice = holePrice;
            }

            public double getAnglePrice() {
                return anglePrice;
            }

            public void setAnglePrice(double anglePrice) {
                this.anglePrice = anglePrice;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public String getFactoryPhoto() {
                return factoryPhoto;
            }

            public void setFactoryPhoto(String factoryPhoto) {
                this.factoryPhoto = factoryPhoto;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getOrganizationRegImg() {
                return organizationRegImg;
            }

            public void setOrganizationRegImg(String organizationRegImg) {
                this.organizationRegImg = organizationRegImg;
            }

            public String getOrganizationRegNo() {
                return organizationRegNo;
            }

            public void setOrganizationRegNo(String organizationRegNo) {
                this.organizationRegNo = organizationRegNo;
            }

            public String getLegalName() {
                return legalName;
            }

            public void setLegalName(String legalName) {
                this.legalName = legalName;
            }

            public String getLegalIdentityCard() {
                return legalIdentityCard;
            }

            public void setLegalIdentityCard(String legalIdentityCard) {
                this.legalIdentityCard = legalIdentityCard;
            }

            public String getIdentificationType() {
                return identificationType;
            }

            public void setIdentificationType(String identificationType) {
                this.identificationType = identificationType;
            }

            public String getOperatingStatus() {
                return operatingStatus;
            }

            /**
             * Status is kept as text; nothing here maps it to a fixed set of states.
             */
            public void setOperatingStatus(String operatingStatus) {
                this.operatingStatus = operatingStatus;
            }

            public String getSalerRealnameAuthStatus() {
                return salerRealnameAuthStatus;
            }

            public void setSalerRealnameAuthStatus(String salerRealnameAuthStatus) {
                this.salerRealnameAuthStatus = salerRealnameAuthStatus;
            }

            public String getEmailOrMobile() {
                return emailOrMobile;
            }

            public void setEmailOrMobile(String emailOrMobile) {
                this.emailOrMobile = emailOrMobile;
            }

            /**
             * Returns Object; a caller that casts it straight to String gets ClassCastException if
             * something else was stored.
             */
            public Object getOrganizationCode() {
                return organizationCode;
            }

            public void setOrganizationCode(Object organizationCode) {
                this.organizationCode = organizationCode;
            }

            public Object getOrganizationCodeImg() {
                return organizationCodeImg;
            }

            public void setOrganizationCodeImg(Object organizationCodeImg) {
                this.organizationCodeImg = organizationCodeImg;
            }

            public Object getTaxCertificateImg() {
                return taxCertificateImg;
            }

            public void setTaxCertificateImg(Object taxCertificateImg) {
                this.taxCertificateImg = taxCertificateImg;
            }

            /**
             * Same Object contract as the other untyped fields; null when unset.
             */
            public Object getRejectMsg() {
                return rejectMsg;
            }

            public void setRejectMsg(Object rejectMsg) {
                this.rejectMsg = rejectMsg;
            }

            public Object getOrganizationType() {
                return organizationType;
            }

            public void setOrganizationType(Object organizationType) {
                this.organizationType = organizationType;
            }

            /**
             * Note the differing spellings qrcodeUrl here and qrCodeContent below; accessor names
             * must be used exactly as written.
             */
            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }

            /**
             * Returns the stored text as is; no trimming or case change is applied.
             */
            public String getIosLoginInviteCode() {
                return iosLoginInviteCode;
            }

            public void setIosLoginInviteCode(String iosLoginInviteCode) {
                this.iosLoginInviteCode = iosLoginInviteCode;
            }

            public Object getQrCodeContent() {
                return qrCodeContent;
            }

            public void setQrCodeContent(Object qrCodeContent) {
                this.qrCodeContent = qrCodeContent;
            }

            /**
             * The two download values and the download QR code are three separate strings; setting
             * one never updates the others.
             */
            public String getAndroidFactoryDownloadUrl() {
                return androidFactoryDownloadUrl;
            }

            public void setAndroidFactoryDownloadUrl(String androidFactoryDownloadUrl) {
                this.androidFactoryDownloadUrl = androidFactoryDownloadUrl;
            }

            public String getAndroidFactoryDownloadQrCode() {
                return androidFactoryDownloadQrCode;
            }

            public void setAndroidFactoryDownloadQrCode(String androidFactoryDownloadQrCode) {
                this.androidFactoryDownloadQrCode = androidFactoryDownloadQrCode;
            }

            public String getAndroidUserDownloadUrl() {
                return androidUserDownloadUrl;
            }

            public void setAndroidUserDownloadUrl(String androidUserDownloadUrl) {
                this.androidUserDownloadUrl = androidUserDownloadUrl;
            }

            /**
             * Returns the stored string unparsed, so a value like "120.5" stays text until a
             * caller converts it.
             */
            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public Object getTaxCode() {
                return taxCode;
            }

            public void setTaxCode(Object taxCode) {
                this.taxCode = taxCode;
            }

            /**
             * Untyped Object like organizationCode; check its runtime type before use.
             */
            public Object getUserH5shareShorturl() {
                return userH5shareShorturl;
            }

            public void setUserH5shareShorturl(Object userH5shareShorturl) {
                this.userH5shareShorturl = userH5shareShorturl;
            }

            /**
             * noteType and regType are plain strings whose values this class neither checks nor
             * maps.
             */
            public String getNoteType() {
                return noteType;
            }

            public void setNoteType(String noteType) {
                this.noteType = noteType;
            }

            public String getRegType() {
                return regType;
            }

            public void setRegType(String regType) {
                this.regType = regType;
            }

            public String getFirstOrder() {
                return firstOrder;
            }

            public void setFirstOrder(String firstOrder) {
                this.firstOrder = firstOrder;
            }

            /**
             * phoneBelong and mainSaleProduct below are the last two Object fields; both return
             * null until set.
             */
            public Object getPhoneBelong() {
                return phoneBelong;
            }

            public void setPhoneBelong(Object phoneBelong) {
                this.phoneBelong = phoneBelong;
            }

            public Object getMainSaleProduct() {
                return mainSaleProduct;
            }

            public void setMainSaleProduct(Object mainSaleProduct) {
                this.mainSaleProduct = mainSaleProduct;
            }
        }
    }
}
