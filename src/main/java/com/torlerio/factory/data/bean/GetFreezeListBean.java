/*
 * Holds a wallet summary, a count and a list of lock-money entries. Most text getters on the two
 * inner classes turn a null or empty field into a fixed default ("0.00" for amounts and rates, ""
 * for time and third-party type, "-1000" for order type), while setters store the raw value, so a
 * getter can return something other than what was last set. Both inner classes are non-static, so
 * each instance needs an enclosing GetFreezeListBean. Each entry also reports its type field as
 * its item type to the multi-item list library.
 */
package com.torlerio.factory.data.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GetFreezeListBean {
    private Wallet wallet;
    /**
     * count is stored separately and is not checked against lockMoney.size().
     */
    private int count;
    private List<LockMoneyItem> lockMoney;

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<LockMoneyItem> getLockMoney() {
        return lockMoney;
    }

    public void setLockMoney(List<LockMoneyItem> lockMoney) {
        this.lockMoney = lockMoney;
    }

    /**
     * Built as bean.new LockMoneyItem(), since it is a non-static inner class.
     */
    public class LockMoneyItem implements MultiItemEntity {
        private String id;
        private String orderType;
        private String operMoney;
        private String createTime;
        private int type;
        private String orderId;
        private String thirdPartyType;
        private String lockRate;
        private String lockMoney;

        /**
         * Unlike most getters here, it substitutes no default, so it can return null.
         */
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Declared after its accessors; field position does not matter to Java.
         */
        private String photo;

        /**
         * The MultiItemEntity hook returns the same type field as getType, so setType also changes
         * the item type the adapter library sees.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderType() {
            // TextUtils.isEmpty is true for null and for a zero-length string, so both give
            // "-1000"; a string of spaces is not empty and is returned as is.
            if (TextUtils.isEmpty(orderType)) {
                return "-1000";
            }
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOperMoney() {
            // For example null gives "0.00", while "5" comes back as "5", since no two-decimal
            // formatting is applied to stored values.
            if (TextUtils.isEmpty(operMoney)) {
                return "0.00";
            }
            return operMoney;
        }

        public void setOperMoney(String operMoney) {
            this.operMoney = operMoney;
        }

        public String getCreateTime() {
            if (TextUtils.isEmpty(createTime)) {
                return "";
            }
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns null when unset; no default is applied.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getThirdPartyType() {
            if (TextUtils.isEmpty(thirdPartyType)) {
                return "";
            }
            return thirdPartyType;
        }

        public void setThirdPartyType(String thirdPartyType) {
            this.thirdPartyType = thirdPartyType;
        }

        public String getLockRate() {
            if (TextUtils.isEmpty(lockRate)) {
                return "0.00";
            }
            return lockRate;
        }

        public void setLockRate(String lockRate) {
            this.lockRate = lockRate;
        }

        public String getLockMoney() {
            if (TextUtils.isEmpty(lockMoney)) {
                return "0.00";
            }
            return lockMoney;
        }

        public void setLockMoney(String lockMoney) {
            this.lockMoney = lockMoney;
        }
    }

    /**
     * Non-static inner class, built as bean.new Wallet().
     */
    public class Wallet {
        private String balance;
        private String memId;
        private String salerId;
        private String totalBalance;
        private String totalLockMoney;

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getSalerId() {
            return salerId;
        }

        public void setSalerId(String salerId) {
            this.salerId = salerId;
        }

        public String getTotalBalance() {
            if (TextUtils.isEmpty(totalBalance)) {
                return "0.00";
            }
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getTotalLockMoney() {
            if (TextUtils.isEmpty(totalLockMoney)) {
                return "0.00";
            }
            return totalLockMoney;
        }

        public void setTotalLockMoney(String totalLockMoney) {
            this.totalLockMoney = totalLockMoney;
        }

        /**
         * After setBalance(null) this returns "0.00" even though the field itself stays null.
         */
        public String getBalance() {
            if (TextUtils.isEmpty(balance)) {
                return "0.00";
            }
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
