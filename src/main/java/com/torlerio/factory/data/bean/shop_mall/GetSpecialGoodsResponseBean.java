/*
 * Models the reply to a special goods query: a code and a message, plus a wrapper that holds a
 * goods list and a total count. Each GoodsListBean carries customer service details, assessment
 * texts, a supplier logo, a producer, and a list of AttrListBean entries with picture and value
 * text. GoodsListBean is a multi-item entity whose view type comes from its type field, so setType
 * also decides how an adapter lays out the item. Every field is a plain stored value with no
 * checks: objects and lists default to null and ints to 0.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetSpecialGoodsResponseBean {
    /**
     * Reads 0 when the reply never sets it.
     */
    private int code;
    private GetSpecialGoodsResponseBean.SpecialGoodsDataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GetSpecialGoodsResponseBean.SpecialGoodsDataBean getData() {
        return data;
    }

    public void setData(GetSpecialGoodsResponseBean.SpecialGoodsDataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class SpecialGoodsDataBean {
        /**
         * Null until it is set, so callers must expect that before iterating.
         */
        private List<GoodsListBean> goodsList;
        /**
         * Stored apart from goodsList and never recomputed, so one bean can hold a totalCount of
         * 40 and a 10-item list. Each value is exactly what was set.
         */
        private int totalCount;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * The hot-seller reply also uses the name GoodsListBean, but this is a different nested
         * class with more fields, so imports must name the right outer class.
         */
        public static class GoodsListBean implements MultiItemEntity {
            /**
             * The three customer service fields are separate Strings, and setting one does not
             * fill or clear the others.
             */
            private String customerServiceId;
            private String customerServiceNum;
            private String customerServicePic;
            /**
             * Backs both getType and getItemType, so an item left unset reports view type 0.
             */
            private int type;
            /**
             * Null when absent. Each entry pairs a picture string with a value string.
             */
            private List<AttrListBean> attrList;
            private String goodsName;
            private String id;
            private String mainPic;
            /**
             * Kept as text like the other figures, so the caller must parse it before any numeric
             * use.
             */
            private String priceMin;
            private String producedFactory;
            /**
             * Held apart from specialProfessionalAssessment. The bean keeps both and never merges
             * them or chooses between them.
             */
            private String professionalAssessment;
            private String specValue;
            private String specialProfessionalAssessment;
            private String supplierSalerLogo;
            private String unit;

            public String getCustomerServiceId() {
                return customerServiceId;
            }

            public void setCustomerServiceId(String customerServiceId) {
                this.customerServiceId = customerServiceId;
            }

            public String getCustomerServiceNum() {
                return customerServiceNum;
            }

            public void setCustomerServiceNum(String customerServiceNum) {
                this.customerServiceNum = customerServiceNum;
            }

            public String getCustomerServicePic() {
                return customerServicePic;
            }

            public void setCustomerServicePic(String customerServicePic) {
                this.customerServicePic = customerServicePic;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<AttrListBean> getAttrList() {
                return attrList;
            }

            public void setAttrList(List<AttrListBean> attrList) {
                this.attrList = attrList;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMainPic() {
                return mainPic;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            public String getPriceMin() {
                return priceMin;
            }

            public void setPriceMin(String priceMin) {
                this.priceMin = priceMin;
            }

            public String getProducedFactory() {
                return producedFactory;
            }

            public void setProducedFactory(String producedFactory) {
                this.producedFactory = producedFactory;
            }

            public String getProfessionalAssessment() {
                return professionalAssessment;
            }

            public void setProfessionalAssessment(String professionalAssessment) {
                this.professionalAssessment = professionalAssessment;
            }

            public String getSpecValue() {
                return specValue;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            public String getSpecialProfessionalAssessment() {
                return specialProfessionalAssessment;
            }

            public void setSpecialProfessionalAssessment(String specialProfessionalAssessment) {
                this.specialProfessionalAssessment = specialProfessionalAssessment;
            }

            public String getSupplierSalerLogo() {
                return supplierSalerLogo;
            }

            public void setSupplierSalerLogo(String supplierSalerLogo) {
                this.supplierSalerLogo = supplierSalerLogo;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Reads the same type field as getType, so the two always match.
             */
            @Override
            public int getItemType() {
                return type;
            }

            /**
             * A plain holder for one attribute's picture and value. It is not a multi-item entity,
             * so it has no view type of its own.
             */
            public static class AttrListBean {
                private String attrPic;
                private String attrValue;

                public String getAttrPic() {
                    return attrPic;
                }

                public void setAttrPic(String attrPic) {
                    this.attrPic = attrPic;
                }

                public String getAttrValue() {
                    return attrValue;
                }

                public void setAttrValue(String attrValue) {
                    this.attrValue = attrValue;
                }
            }
        }
    }
}
