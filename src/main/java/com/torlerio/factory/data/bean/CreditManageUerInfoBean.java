/*
 * Holds one user's credit account summary: id, nickName and photo, and bill amounts for pending,
 * this month, next month and overdue. It also holds the cash-on-delivery balance, the credit
 * limit, totals and the limit's expiry date. Every field is a String stored and returned as given,
 * with no defaults, so a field the data never set reads back as null.
 */
package com.torlerio.factory.data.bean;

public class CreditManageUerInfoBean
{
    private String id;
    private String nickName;
    private String photo;
    //待处理账单
    private String pendingAmount;
    //本月帐单
    private String thisMonthBill;
    //下月账单
    private String nextMonthBill;
    //逾期账单
    private String overdueBill;
    //到付余额
    private String cashOnDeliveryAmount;
    //信用账单额度
    private String creditBillLimit;
    /**
     * totalNum and totalMoney are plain strings with no link to the bill fields, and nothing here
     * recomputes them when a bill changes.
     */
    private String totalNum;
    private String totalMoney;
    //额度有效期截止日期
    private String payBackDate;

    public String getPayBackDate()
    {
        return payBackDate;
    }

    public void setPayBackDate(String payBackDate)
    {
        this.payBackDate = payBackDate;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getTotalMoney()
    {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney)
    {
        this.totalMoney = totalMoney;
    }

    public String getPhoto()
    {
        return photo;
    }

    public void setPhoto(String photo)
    {
        this.photo = photo;
    }

    public String getOverdueBill()
    {
        return overdueBill;
    }

    public void setOverdueBill(String overdueBill)
    {
        this.overdueBill = overdueBill;
    }

    public String getNextMonthBill()
    {
        return nextMonthBill;
    }

    public void setNextMonthBill(String nextMonthBill)
    {
        this.nextMonthBill = nextMonthBill;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getThisMonthBill()
    {
        return thisMonthBill;
    }

    public void setThisMonthBill(String thisMonthBill)
    {
        this.thisMonthBill = thisMonthBill;
    }

    public String getPendingAmount()
    {
        return pendingAmount;
    }

    public void setPendingAmount(String pendingAmount)
    {
        this.pendingAmount = pendingAmount;
    }

    public String getCashOnDeliveryAmount()
    {
        return cashOnDeliveryAmount;
    }

    public void setCashOnDeliveryAmount(String cashOnDeliveryAmount)
    {
        this.cashOnDeliveryAmount = cashOnDeliveryAmount;
    }

    public String getCreditBillLimit()
    {
        return creditBillLimit;
    }

    public void setCreditBillLimit(String creditBillLimit)
    {
        this.creditBillLimit = creditBillLimit;
    }

    public String getTotalNum()
    {
        return totalNum;
    }

    public void setTotalNum(String totalNum)
    {
        this.totalNum = totalNum;
    }
}
