/*
 * Holds a customer list made of two int counters, allNum and partNum, and a list of ResultListBean
 * rows. Each row implements Serializable, so it can go through Java serialization. Each row also
 * implements MultiItemEntity, but its item type is a plain settable field rather than a value
 * derived from other data.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class CustomerResponse {
    /**
     * Both counters default to 0 and are set independently of resultList, so neither has to match
     * the list's size.
     */
    private int allNum;
    private int partNum;
    /**
     * This is null until set, so check it before iterating.
     */
    private List<CustomerResponse.ResultListBean> resultList;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getPartNum() {
        return partNum;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public List<CustomerResponse.ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<CustomerResponse.ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean implements MultiItemEntity, Serializable {
        private String nickName;
        private String phone;
        private String photo;
        /**
         * Stored as given, and nothing here ties it to the row's actual index in resultList.
         * Reordering the list does not update it.
         */
        private int postion;
        /**
         * Defaults to false and changes only through setSelected. No other field is affected by
         * it.
         */
        private boolean selected;
        private String userId;
        /**
         * A double amount, so sums carry floating-point rounding and need formatting for display.
         */
        private double oweAmount;
        private String remark;
        /**
         * Defaults to 0 until setItemType is called, so every row reports type 0 unless a caller
         * assigns another value.
         */
        private int itemType;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public double getOweAmount() {
            return oweAmount;
        }

        public void setOweAmount(double oweAmount) {
            this.oweAmount = oweAmount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
