/*
 * Holds a detail response in two parts. goodsList contains rows of the nested ListBean with
 * buyNumber, goodsName, googsImage and price. memInfo is one MemInfo with photo, remark, nickName,
 * payAmount and money. All values are strings stored as given and no totals are derived, so a line
 * amount such as price times buyNumber has to be parsed and computed by the caller.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class OrderFuCaiDetailResponseBean {
    private List<OrderFuCaiDetailResponseBean.ListBean> goodsList;
    /**
     * memInfo is a single object and is null when never set, so callers reading its fields need a
     * null check.
     */
    private OrderFuCaiDetailResponseBean.MemInfo memInfo;

    public List<OrderFuCaiDetailResponseBean.ListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderFuCaiDetailResponseBean.ListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public OrderFuCaiDetailResponseBean.MemInfo getMemInfo() {
        return memInfo;
    }

    public void setMemInfo(OrderFuCaiDetailResponseBean.MemInfo memInfo) {
        this.memInfo = memInfo;
    }

    /**
     * A nested type whose simple name matches the top-level ListBean. Inside this class the nested
     * one is meant; elsewhere, write OrderFuCaiDetailResponseBean.ListBean.
     */
    public static class ListBean {
        private String buyNumber;
        private String goodsName;
        /**
         * The field is spelled googsImage, and getGoogsImage and setGoogsImage follow that
         * spelling. Renaming one without the others breaks the getter and setter pairing.
         */
        private String googsImage;
        private String price;

        public String getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(String buyNumber) {
            this.buyNumber = buyNumber;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoogsImage() {
            return googsImage;
        }

        public void setGoogsImage(String googsImage) {
            this.googsImage = googsImage;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class MemInfo {
        private String photo;
        private String remark;
        private String nickName;
        /**
         * payAmount and money are separate strings, and nothing here relates one to the other.
         */
        private String payAmount;
        private String money;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
