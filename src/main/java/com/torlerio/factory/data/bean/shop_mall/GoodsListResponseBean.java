/*
 * Holds a paged goods-list answer: a status code and a message around a GoodsDataBean, which
 * carries the goods rows and a total count. Every member is a plain field with a getter and a
 * setter. Nothing is checked, defaulted or derived, so unset ints read 0 and unset references read
 * null. GoodsBean rows implement MultiItemEntity, so a multi-item adapter of the
 * BaseRecyclerViewAdapterHelper library can pick each row's layout from getItemType, which returns
 * the same int as getType.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GoodsListResponseBean {
    /**
     * Status of the answer as received; nothing in this class compares it against any value.
     */
    private int code;
    /**
     * Null until set, so readers must check it before reaching goodsList.
     */
    private GoodsListResponseBean.GoodsDataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GoodsListResponseBean.GoodsDataBean getData() {
        return data;
    }

    public void setData(GoodsListResponseBean.GoodsDataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of the answer. totalCount is kept as given and is not computed from goodsList, so
     * the two can differ, for example a page of 20 rows against a total of 135.
     */
    public static class GoodsDataBean {
        private List<GoodsBean> goodsList;
        private int totalCount;

        public List<GoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsBean> goodsList) {
            this.goodsList = goodsList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One goods row. Prices and dates are kept as strings, so any arithmetic or formatting on
         * priceMin or preSendDate needs parsing first, for example "9.90" to 9.9.
         */
        public static class GoodsBean implements MultiItemEntity {
            private String categoryId;
            private String categoryName;
            private String customerServiceId;
            private String customerServiceNum;
            private String customerServicePic;
            /**
             * Also the adapter view type: setType changes what getItemType returns, so changing it
             * moves the row to another layout.
             */
            private int type;
            private String goodsName;
            /**
             * Numeric, unlike categoryId and customerServiceId, which are strings.
             */
            private int id;
            private String mainPic;
            private String preSendDate;
            private String priceMin;
            private String specValue;
            private String unit;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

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

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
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
             * Returns type unchanged, so a row whose type was never set reports 0.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
