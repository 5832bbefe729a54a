/*
 * Summarises a credit bill: the bill amount and its date range, a back amount and date, and the
 * credit, cod and total debit amounts.
 */
package com.torlerio.factory.data.bean;

import android.text.TextUtils;

public class OverviewCreditBean {

    /**
     * Bill and back amounts are doubles, but the three debit amounts below are held as strings
     * rather than numbers.
     */
    private double billAmount;
    private String minDate;
    private String maxDate;

    private double backMoney;
    private String backDate;
    private String creditDebitAmount;
    private String codDebitAmount;
    private String totalDebitAmount;

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * minDate and maxDate return an empty string for null or empty values, so a date range can be
     * built without null checks; backDate has no such guard and may return null.
     */
    public String getMinDate() {
        if (TextUtils.isEmpty(minDate)) {
            return "";
        }
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        if (TextUtils.isEmpty(maxDate)) {
            return "";
        }
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getCreditDebitAmount() {
        return creditDebitAmount;
    }

    public void setCreditDebitAmount(String creditDebitAmount) {
        this.creditDebitAmount = creditDebitAmount;
    }

    public String getCodDebitAmount() {
        return codDebitAmount;
    }

    public void setCodDebitAmount(String codDebitAmount) {
        this.codDebitAmount = codDebitAmount;
    }

    public String getTotalDebitAmount() {
        return totalDebitAmount;
    }

    public void setTotalDebitAmount(String totalDebitAmount) {
        this.totalDebitAmount = totalDebitAmount;
    }
}
