/*
 * Wraps a status code, a message and a list of FareItem rows, each giving a goods id, a goods
 * count and a fare.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class CalculateFareResponseBean {
    private int code;
    /**
     * Null until setData runs, so check it before iterating.
     */
    private List<CalculateFareResponseBean.FareItem> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CalculateFareResponseBean.FareItem> getData() {
        return data;
    }

    public void setData(List<CalculateFareResponseBean.FareItem> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class FareItem {
        private String goodsId;
        /**
         * The long and double fields default to 0 and 0.0, so an item whose values were never set
         * reads as zero count and zero fare rather than null.
         */
        private long goodsNum;
        private double fare;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public long getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(long goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }
    }
}
