/*
 * Models a fare template in three nested levels. FareBean holds the template name, the delivery
 * area as province, city and county ids and names, the default and additional-unit charges, and a
 * list of detail beans. Each detail bean holds its own first-piece, continuation and package-mail
 * values plus a list of area beans, and each area bean names a receipt province, city and county.
 * The levels are linked only by these lists and by the templateId and templateDetailId fields; no
 * method here checks that they match. Every accessor stores or returns its value with no checks.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class FareBean {

    /**
     * The top-level id is a String while the nested beans use int ids, so matching across levels
     * needs a conversion, for example comparing "5" with templateId 5.
     */
    private String id;
    private String templateName;
    private int deliveryAreaProvinceId;
    private String deliveryAreaProvinceName;
    private int deliveryAreaCityId;
    private String deliveryAreaCityName;
    private int deliveryAreaCountyId;
    private String deliveryAreaCountyName;
    /**
     * A boxed Integer, so unlike the int fields it can stay null when never set; unboxing a null
     * into an int throws a NullPointerException.
     */
    private Integer packageMail;
    /**
     * int fields default to 0 when never set, so a stored 0 cannot be told apart from a missing
     * value here.
     */
    private int distributionMethod;
    private int theDefaultShippingInnerUnit;
    /**
     * Prices are binary doubles, so arithmetic on them can round, for example 3 times 0.1 gives
     * 0.30000000000000004.
     */
    private double theDefaultShippingInnerPrice;
    private int eachAdditionalUnit;
    private double eachAdditionalPrice;
    /**
     * The top-level package-mail conditions are Strings, while the detail bean keeps the
     * same-named values as int and double; converting between the two is left to callers.
     */
    private String packageMailConditionsUnit;
    private String packageMailConditionsPrice;
    /**
     * Typed as Object, so it holds whatever value was set and a caller must check its runtime type
     * before casting; updateTime beside it is a String.
     */
    private Object createTime;
    private String updateTime;
    /**
     * Each element is one detail row of this template, and the list is null until set.
     */
    private List<TpurchaseMallFareTemplateDetailsEntitiesBean> tpurchaseMallFareTemplateDetailsEntities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getDeliveryAreaProvinceId() {
        return deliveryAreaProvinceId;
    }

    public void setDeliveryAreaProvinceId(int deliveryAreaProvinceId) {
        this.deliveryAreaProvinceId = deliveryAreaProvinceId;
    }

    public String getDeliveryAreaProvinceName() {
        return deliveryAreaProvinceName;
    }

    public void setDeliveryAreaProvinceName(String deliveryAreaProvinceName) {
        this.deliveryAreaProvinceName = deliveryAreaProvinceName;
    }

    public int getDeliveryAreaCityId() {
        return deliveryAreaCityId;
    }

    public void setDeliveryAreaCityId(int deliveryAreaCityId) {
        this.deliveryAreaCityId = deliveryAreaCityId;
    }

    public String getDeliveryAreaCityName() {
        return deliveryAreaCityName;
    }

    public void setDeliveryAreaCityName(String deliveryAreaCityName) {
        this.deliveryAreaCityName = deliveryAreaCityName;
    }

    public int getDeliveryAreaCountyId() {
        return deliveryAreaCountyId;
    }

    public void setDeliveryAreaCountyId(int deliveryAreaCountyId) {
        this.deliveryAreaCountyId = deliveryAreaCountyId;
    }

    public String getDeliveryAreaCountyName() {
        return deliveryAreaCountyName;
    }

    public void setDeliveryAreaCountyName(String deliveryAreaCountyName) {
        this.deliveryAreaCountyName = deliveryAreaCountyName;
    }

    public Integer getPackageMail() {
        return packageMail;
    }

    public void setPackageMail(Integer packageMail) {
        this.packageMail = packageMail;
    }

    public int getDistributionMethod() {
        return distributionMethod;
    }

    public void setDistributionMethod(int distributionMethod) {
        this.distributionMethod = distributionMethod;
    }

    public int getTheDefaultShippingInnerUnit() {
        return theDefaultShippingInnerUnit;
    }

    public void setTheDefaultShippingInnerUnit(int theDefaultShippingInnerUnit) {
        this.theDefaultShippingInnerUnit = theDefaultShippingInnerUnit;
    }

    public double getTheDefaultShippingInnerPrice() {
        return theDefaultShippingInnerPrice;
    }

    public void setTheDefaultShippingInnerPrice(double theDefaultShippingInnerPrice) {
        this.theDefaultShippingInnerPrice = theDefaultShippingInnerPrice;
    }

    public int getEachAdditionalUnit() {
        return eachAdditionalUnit;
    }

    public void setEachAdditionalUnit(int eachAdditionalUnit) {
        this.eachAdditionalUnit = eachAdditionalUnit;
    }

    public double getEachAdditionalPrice() {
        return eachAdditionalPrice;
    }

    public void setEachAdditionalPrice(double eachAdditionalPrice) {
        this.eachAdditionalPrice = eachAdditionalPrice;
    }

    public String getPackageMailConditionsUnit() {
        return packageMailConditionsUnit;
    }

    public void setPackageMailConditionsUnit(String packageMailConditionsUnit) {
        this.packageMailConditionsUnit = packageMailConditionsUnit;
    }

    public String getPackageMailConditionsPrice() {
        return packageMailConditionsPrice;
    }

    public void setPackageMailConditionsPrice(String packageMailConditionsPrice) {
        this.packageMailConditionsPrice = packageMailConditionsPrice;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * are seen by this bean.
     */
    public List<TpurchaseMallFareTemplateDetailsEntitiesBean> getTpurchaseMallFareTemplateDetailsEntities() {
        return tpurchaseMallFareTemplateDetailsEntities;
    }

    public void setTpurchaseMallFareTemplateDetailsEntities(List<TpurchaseMallFareTemplateDetailsEntitiesBean> tpurchaseMallFareTemplateDetailsEntities) {
        this.tpurchaseMallFareTemplateDetailsEntities = tpurchaseMallFareTemplateDetailsEntities;
    }

    /**
     * One detail row of a template; its templateId refers back to a template, and it carries its
     * own list of area beans.
     */
    public static class TpurchaseMallFareTemplateDetailsEntitiesBean {

        private int id;
        private int templateId;
        /**
         * First-piece and continuation units are ints and their prices are doubles; nothing in
         * this class combines them into a charge.
         */
        private int numberFirstPiecesUnit;
        private double numberFirstPiecesPrice;
        private int numberContinuationsUnit;
        private double numberContinuationsPrice;
        /**
         * Same names as the top-level String pair, but typed int and double here, so both levels
         * read differently.
         */
        private int packageMailConditionsUnit;
        private double packageMailConditionsPrice;
        private Object createTime;
        /**
         * Stored as given; nothing here builds it from the area list, so its text can differ from
         * that list's contents.
         */
        private String detailsAreaString;
        /**
         * Null until set; each element is one receipt area attached to this detail.
         */
        private List<TpurchaseMallFareTemplateDetailsAreaEntitiesBean> tpurchaseMallFareTemplateDetailsAreaEntities;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public int getNumberFirstPiecesUnit() {
            return numberFirstPiecesUnit;
        }

        public void setNumberFirstPiecesUnit(int numberFirstPiecesUnit) {
            this.numberFirstPiecesUnit = numberFirstPiecesUnit;
        }

        public double getNumberFirstPiecesPrice() {
            return numberFirstPiecesPrice;
        }

        public void setNumberFirstPiecesPrice(double numberFirstPiecesPrice) {
            this.numberFirstPiecesPrice = numberFirstPiecesPrice;
        }

        public int getNumberContinuationsUnit() {
            return numberContinuationsUnit;
        }

        public void setNumberContinuationsUnit(int numberContinuationsUnit) {
            this.numberContinuationsUnit = numberContinuationsUnit;
        }

        public double getNumberContinuationsPrice() {
            return numberContinuationsPrice;
        }

        public void setNumberContinuationsPrice(double numberContinuationsPrice) {
            this.numberContinuationsPrice = numberContinuationsPrice;
        }

        public int getPackageMailConditionsUnit() {
            return packageMailConditionsUnit;
        }

        public void setPackageMailConditionsUnit(int packageMailConditionsUnit) {
            this.packageMailConditionsUnit = packageMailConditionsUnit;
        }

        public double getPackageMailConditionsPrice() {
            return packageMailConditionsPrice;
        }

        public void setPackageMailConditionsPrice(double packageMailConditionsPrice) {
            this.packageMailConditionsPrice = packageMailConditionsPrice;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getDetailsAreaString() {
            return detailsAreaString;
        }

        public void setDetailsAreaString(String detailsAreaString) {
            this.detailsAreaString = detailsAreaString;
        }

        /**
         * Returns the stored list reference, so adding or removing areas through it changes this
         * detail directly.
         */
        public List<TpurchaseMallFareTemplateDetailsAreaEntitiesBean> getTpurchaseMallFareTemplateDetailsAreaEntities() {
            return tpurchaseMallFareTemplateDetailsAreaEntities;
        }

        public void setTpurchaseMallFareTemplateDetailsAreaEntities(List<TpurchaseMallFareTemplateDetailsAreaEntitiesBean> tpurchaseMallFareTemplateDetailsAreaEntities) {
            this.tpurchaseMallFareTemplateDetailsAreaEntities = tpurchaseMallFareTemplateDetailsAreaEntities;
        }

        /**
         * One receipt area attached to a detail: templateId and templateDetailId refer to the
         * owning template and detail, and province and city carry typed ids and names.
         */
        public static class TpurchaseMallFareTemplateDetailsAreaEntitiesBean {

            private int id;
            private int templateId;
            /**
             * A plain int that defaults to 0; no method checks it against the enclosing detail's
             * id.
             */
            private int templateDetailId;
            private Object createTime;
            private int receiptAreaProvinceId;
            private String receiptAreaProvinceName;
            private int receiptAreaCityId;
            private String receiptAreaCityName;
            /**
             * Unlike the province and city, the county id and name are typed Object, so they may
             * be null or any runtime type; callers must check before treating them as a number or
             * String.
             */
            private Object receiptAreaCountyId;
            private Object receiptAreaCountyName;
            /**
             * A second Object-typed creation time kept beside createTime; the two are stored
             * independently and neither is derived from the other.
             */
            private Object createTime2;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTemplateId() {
                return templateId;
            }

            public void setTemplateId(int templateId) {
                this.templateId = templateId;
            }

            public int getTemplateDetailId() {
                return templateDetailId;
            }

            public void setTemplateDetailId(int templateDetailId) {
                this.templateDetailId = templateDetailId;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public int getReceiptAreaProvinceId() {
                return receiptAreaProvinceId;
            }

            public void setReceiptAreaProvinceId(int receiptAreaProvinceId) {
                this.receiptAreaProvinceId = receiptAreaProvinceId;
            }

            public String getReceiptAreaProvinceName() {
                return receiptAreaProvinceName;
            }

            public void setReceiptAreaProvinceName(String receiptAreaProvinceName) {
                this.receiptAreaProvinceName = receiptAreaProvinceName;
            }

            public int getReceiptAreaCityId() {
                return receiptAreaCityId;
            }

            public void setReceiptAreaCityId(int receiptAreaCityId) {
                this.receiptAreaCityId = receiptAreaCityId;
            }

            public String getReceiptAreaCityName() {
                return receiptAreaCityName;
            }

            public void setReceiptAreaCityName(String receiptAreaCityName) {
                this.receiptAreaCityName = receiptAreaCityName;
            }

            /**
             * Returns the raw Object as it was set, so turning it into a number is left to the
             * caller.
             */
            public Object getReceiptAreaCountyId() {
                return receiptAreaCountyId;
            }

            public void setReceiptAreaCountyId(Object receiptAreaCountyId) {
                this.receiptAreaCountyId = receiptAreaCountyId;
            }

            public Object getReceiptAreaCountyName() {
                return receiptAreaCountyName;
            }

            public void setReceiptAreaCountyName(Object receiptAreaCountyName) {
                this.receiptAreaCountyName = receiptAreaCountyName;
            }

            public Object getCreateTime2() {
                return createTime2;
            }

            public void setCreateTime2(Object createTime2) {
                this.createTime2 = createTime2;
            }
        }
    }
}
