/*
 * Holds a withdrawal list response in four parts: a total count, the list of withdrawal items, a
 * record with bank name, card name and card number, and a wallet with three balance figures. Every
 * money value is a string, so arithmetic needs parsing by the caller. Each nested part stays null
 * until its setter is called.
 */
package com.torlerio.factory.data.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawListBean {
    /**
     * The count is set from the response and is not computed from list, so the two can differ.
     */
    private int count;
    private List<WithdrawListBean.WithdrawItem> list;
    private WithdrawListBean.Record record;
    private WithdrawListBean.Wallet wallet;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WithdrawListBean.WithdrawItem> getList() {
        return list;
    }

    public void setList(List<WithdrawListBean.WithdrawItem> list) {
        this.list = list;
    }

    public WithdrawListBean.Record getRecord() {
        return record;
    }

    public void setRecord(WithdrawListBean.Record record) {
        this.record = record;
    }

    public WithdrawListBean.Wallet getWallet() {
        return wallet;
    }

    public void setWallet(WithdrawListBean.Wallet wallet) {
        this.wallet = wallet;
    }

    /**
     * Serializable, so the record can be written whole through Java serialization, for example as
     * an extra passed between components. Wallet and WithdrawItem are not Serializable.
     */
    public static class Record implements Serializable {
        private String bankName;
        private String cardName;
        private String payCard;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getPayCard() {
            return payCard;
        }

        public void setPayCard(String payCard) {
            this.payCard = payCard;
        }
    }

    /**
     * Three balance figures stored as strings. Nothing here checks that they agree with each
     * other.
     */
    public static class Wallet {
        private String balance;
        private String totalBalance;
        private String totalLockMoney;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getTotalLockMoney() {
            return totalLockMoney;
        }

        public void setTotalLockMoney(String totalLockMoney) {
            this.totalLockMoney = totalLockMoney;
        }
    }

    /**
     * One withdrawal entry with its bank, card, amount and creation date, all strings.
     */
    public static class WithdrawItem {
        private String bankName;
        private String createDate;
        private String money;
        private String payCard;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPayCard() {
            return payCard;
        }

        public void setPayCard(String payCard) {
            this.payCard = payCard;
        }
    }
}
