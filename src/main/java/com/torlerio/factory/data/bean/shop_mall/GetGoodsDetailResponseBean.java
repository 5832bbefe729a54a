/*
 * Describes the detail of one goods item: a status code and message wrap a GoodsDetailDataBean
 * that gathers the main goods record, supplier names, member and non-member price tiers, attribute
 * rows, latest buyers, chat words and a list of other goods. The nested classes are plain holders;
 * the price and attribute rows implement MultiItemEntity so a multi-type adapter can bind them,
 * and the price rows take their view type from multiItemType. Nothing here computes or checks
 * values, and each field holds null or 0 until it is set.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetGoodsDetailResponseBean {
    private int code;
    /**
     * A single object, null until setData runs, so any read of the nested lists starts with a null
     * check here.
     */
    private GetGoodsDetailResponseBean.GoodsDetailDataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GetGoodsDetailResponseBean.GoodsDetailDataBean getData() {
        return data;
    }

    public void setData(GetGoodsDetailResponseBean.GoodsDetailDataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Collects eight parts of the goods detail as separate fields; none is derived from another,
     * so each list may be null or empty independently of the rest.
     */
    public static class GoodsDetailDataBean {
        /**
         * The main record; otherGoodsList reuses the same GoodsEntityBean type, so the main item
         * and the other goods share one field layout.
         */
        private GoodsEntityBean goodsEntity;
        private SupplierSalerInfoBean supplierSalerInfo;
        /**
         * Member and non-member tiers live in two lists of two classes with near-identical fields;
         * nothing here pairs entries across them, so matching a member row with a non-member row
         * is up to callers.
         */
        private List<GoodsMemberPriceListBean> goodsMemberPriceList;
        private List<GoodsNonMemberPriceListBean> goodsNonMemberPriceList;
        /**
         * Rows keep the order of the list passed to setGoodsAttrList; nothing here sorts or groups
         * them by name.
         */
        private List<GoodsAttrListBean> goodsAttrList;
        private List<GoodsLatestBuyerBean> goodsLatestBuyerList;
        private List<ChatWordsBean> chatWordsList;
        /**
         * Entries are full GoodsEntityBean objects, so each carries the same eight fields as the
         * main record.
         */
        private List<GoodsEntityBean> otherGoodsList;

        public GoodsEntityBean getGoodsEntity() {
            return goodsEntity;
        }

        public void setGoodsEntity(GoodsEntityBean goodsEntity) {
            this.goodsEntity = goodsEntity;
        }

        public SupplierSalerInfoBean getSupplierSalerInfo() {
            return supplierSalerInfo;
        }

        public void setSupplierSalerInfo(SupplierSalerInfoBean supplierSalerInfo) {
            this.supplierSalerInfo = supplierSalerInfo;
        }

        public List<GoodsMemberPriceListBean> getGoodsMemberPriceList() {
            return goodsMemberPriceList;
        }

        public void setGoodsMemberPriceList(List<GoodsMemberPriceListBean> goodsMemberPriceList) {
            this.goodsMemberPriceList = goodsMemberPriceList;
        }

        public List<GoodsNonMemberPriceListBean> getGoodsNonMemberPriceList() {
            return goodsNonMemberPriceList;
        }

        public void setGoodsNonMemberPriceList(List<GoodsNonMemberPriceListBean> goodsNonMemberPriceList) {
            this.goodsNonMemberPriceList = goodsNonMemberPriceList;
        }

        public List<GoodsAttrListBean> getGoodsAttrList() {
            return goodsAttrList;
        }

        public void setGoodsAttrList(List<GoodsAttrListBean> goodsAttrList) {
            this.goodsAttrList = goodsAttrList;
        }

        public List<GoodsLatestBuyerBean> getGoodsLatestBuyerList() {
            return goodsLatestBuyerList;
        }

        public void setGoodsLatestBuyerList(List<GoodsLatestBuyerBean> goodsLatestBuyerList) {
            this.goodsLatestBuyerList = goodsLatestBuyerList;
        }

        public List<ChatWordsBean> getChatWordsList() {
            return chatWordsList;
        }

        public void setChatWordsList(List<ChatWordsBean> chatWordsList) {
            this.chatWordsList = chatWordsList;
        }

        public List<GoodsEntityBean> getOtherGoodsList() {
            return otherGoodsList;
        }

        public void setOtherGoodsList(List<GoodsEntityBean> otherGoodsList) {
            this.otherGoodsList = otherGoodsList;
        }

        /**
         * Holds just one words string per entry and, unlike the attribute and price rows, does not
         * implement MultiItemEntity.
         */
        public static class ChatWordsBean {
            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Attribute name and value row; getItemType returns the stored itemType, 0 unless set, for
         * the adapter's layout choice.
         */
        public static class GoodsAttrListBean implements MultiItemEntity {
            private String attrName;
            private String attrValue;
            private int itemType;

            public String getAttrName() {
                return attrName;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }

        /**
         * All fields but minOrderNum are text, so detailPic, professionalAssessment and
         * preSendDate hold whatever string was set, in no format this class fixes.
         */
        public static class GoodsEntityBean {
            private String id;
            private String goodsName;
            private String specValue;
            private String unit;
            private String detailPic;
            private String professionalAssessment;
            /**
             * Kept as a string; comparing or sorting dates needs parsing by callers.
             */
            private String preSendDate;
            /**
             * An int defaulting to 0 when unset, so an unset value cannot be told apart from an
             * explicit 0.
             */
            private int minOrderNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getSpecValue() {
                return specValue;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDetailPic() {
                return detailPic;
            }

            public void setDetailPic(String detailPic) {
                this.detailPic = detailPic;
            }

            public String getProfessionalAssessment() {
                return professionalAssessment;
            }

            public void setProfessionalAssessment(String professionalAssessment) {
                this.professionalAssessment = professionalAssessment;
            }

            public String getPreSendDate() {
                return preSendDate;
            }

            public void setPreSendDate(String preSendDate) {
                this.preSendDate = preSendDate;
            }

            public int getMinOrderNum() {
                return minOrderNum;
            }

            public void setMinOrderNum(int minOrderNum) {
                this.minOrderNum = minOrderNum;
            }
        }

        /**
         * Holds a companyName and a conpanyAva string per buyer entry, with no item type.
         */
        public static class GoodsLatestBuyerBean {
            private String companyName;
            private String conpanyAva;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getConpanyAva() {
                return conpanyAva;
            }

            public void setConpanyAva(String conpanyAva) {
                this.conpanyAva = conpanyAva;
            }
        }

        /**
         * A price tier row whose view type comes from multiItemType: getItemType returns it, so
         * setMultiItemType(2) makes getItemType() return 2 and the adapter picks the layout
         * registered for 2.
         */
        public static class GoodsMemberPriceListBean implements MultiItemEntity {
            private String id;
            private int multiItemType;
            private String unit;
            private String des;
            /**
             * Prices are strings, so arithmetic or comparison needs parsing first, and a malformed
             * value only shows up when parsed.
             */
            private String memberPrice;
            /**
             * Read through getMinOrderNum; as an int it reads 0 when never assigned.
             */
            private int minOrderNum;
            /**
             * Present only on member rows; the non-member class has no oldPrice field.
             */
            private String oldPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMultiItemType() {
                return multiItemType;
            }

            public void setMultiItemType(int multiItemType) {
                this.multiItemType = multiItemType;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public int getMinOrderNum() {
                return minOrderNum;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(String oldPrice) {
                this.oldPrice = oldPrice;
            }

            @Override
            public int getItemType() {
                return multiItemType;
            }
        }

        /**
         * Same shape as the member row minus oldPrice; getItemType again returns multiItemType, so
         * the two row kinds can share one adapter's layout scheme.
         */
        public static class GoodsNonMemberPriceListBean implements MultiItemEntity {
            private String id;
            private int multiItemType;
            private String unit;
            private String des;
            /**
             * The price of a non-member row is read with getMemberPrice, since this class has no
             * other price field.
             */
            private String memberPrice;
            private int minOrderNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMultiItemType() {
                return multiItemType;
            }

            public void setMultiItemType(int multiItemType) {
                this.multiItemType = multiItemType;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public int getMinOrderNum() {
                return minOrderNum;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            @Override
            public int getItemType() {
                return multiItemType;
            }
        }

        /**
         * Holds just a brandName and a salerName as strings, with no checks.
         */
        public static class SupplierSalerInfoBean {
            private String brandName;
            private String salerName;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getSalerName() {
                return salerName;
            }

            public void setSalerName(String salerName) {
                this.salerName = salerName;
            }
        }
    }
}
