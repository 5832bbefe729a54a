/*
 * Holds the fields of a withdrawal request: member and saler ids, card number, card name, bank
 * name and two amounts. The amounts are BigDecimal rather than double, so decimal values such as
 * 0.1 are kept exactly.
 */
package com.torlerio.factory.data.bean;

import java.math.BigDecimal;

public class WithdrawRequestBean {

    private String memId;
    private String salerId;
    private BigDecimal money;
    private String payCard;
    private String cardName;
    /**
     * A second amount beside money; nothing here relates the two or checks them, so callers set
     * each one themselves.
     */
    private BigDecimal oldMoney;
    /**
     * Spelled bankNamn, and its accessors share that spelling.
     */
    private String bankNamn;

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

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getPayCard() {
        return payCard;
    }

    public void setPayCard(String payCard) {
        this.payCard = payCard;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public BigDecimal getOldMoney() {
        return oldMoney;
    }

    public void setOldMoney(BigDecimal oldMoney) {
        this.oldMoney = oldMoney;
    }

    public String getBankNamn() {
        return bankNamn;
    }

    public void setBankNamn(String bankNamn) {
        this.bankNamn = bankNamn;
    }
}
