/*
 * Models the reply to a member goods query: a code and a message, plus a data wrapper with a goods
 * list and a total count. Each MemberGoodsListBean is a multi-item entity whose view type comes
 * straight from its type field. Unlike the hot-seller item it has no sales field, and its wrapper
 * adds totalCount.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetMemberGoodsResponseBean {
    /**
     * Java defaults this to 0 if the reply never sets it.
     */
    private int code;
    private GetMemberGoodsResponseBean.MemberGoodsDataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GetMemberGoodsResponseBean.MemberGoodsDataBean getData() {
        return data;
    }

    public void setData(GetMemberGoodsResponseBean.MemberGoodsDataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class MemberGoodsDataBean {
        /**
         * Null until setGoodsList is called.
         */
        private List<MemberGoodsListBean> goodsList;
        /**
         * Stored apart from goodsList, so nothing keeps it equal to the list's size. An unset
         * count reads 0 even when the list has entries.
         */
        private int totalCount;

        public List<MemberGoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<MemberGoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class MemberGoodsListBean implements MultiItemEntity {
            /**
             * Single source for both getType and getItemType, so setType(1) makes getItemType
             * return 1 as well.
             */
            private int type;
            private String goodsName;
            private String id;
            private String mainPic;
            private String preSendDate;
            /**
             * Held as a String, so any numeric comparison on price needs parsing first.
             */
            private String priceMin;
            private String specValue;
            private String unit;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public String getPreSendDate() {
                return preSendDate;
            }

            public void setPreSendDate(String preSendDate) {
                this.preSendDate = preSendDate;
            }

            public String getPriceMin() {
                return priceMin;
            }

            public void setPriceMin(String priceMin) {
                this.priceMin = priceMin;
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

            /**
             * Returns the type field, which defaults to 0, so items built without setType all
             * share view type 0 in a multi-item adapter.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
