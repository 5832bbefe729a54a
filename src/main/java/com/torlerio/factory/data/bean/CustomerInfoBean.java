/*
 * Customer summary that can be passed between Android components as a Parcelable. writeToParcel
 * writes the nine fields in a fixed order, and the Parcel constructor, called by CREATOR, reads
 * them back in that same order, so the two methods must change together. Money figures are
 * doubles, orderTimes is an int, and the rest are strings.
 */
package com.torlerio.factory.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户信息
 */
public class CustomerInfoBean implements Parcelable {

    /**
     * Used by Android to rebuild instances: createFromParcel delegates to the Parcel constructor,
     * and newArray makes an empty typed array of the given size.
     */
    public static final Creator<CustomerInfoBean> CREATOR = new Creator<CustomerInfoBean>() {
        @Override
        public CustomerInfoBean createFromParcel(Parcel source) {
            return new CustomerInfoBean(source);
        }

        @Override
        public CustomerInfoBean[] newArray(int size) {
            return new CustomerInfoBean[size];
        }
    };

    private String regTime;

    private double overdueAmount;

    private double consumeAmount;

    private String nickName;

    private String photo;

    private double oweAmount;

    private String remark;

    private int orderTimes;

    private String userId;

    /**
     * Empty constructor for building a customer field by field; numbers start at 0 and strings at
     * null.
     */
    public CustomerInfoBean() {
    }


    /**
     * Reads in the exact write order. Reading orderTimes with readInt where remark's string was
     * written would misalign it and every field after it.
     */
    protected CustomerInfoBean(Parcel in) {
        this.regTime = in.readString();
        this.overdueAmount = in.readDouble();
        this.consumeAmount = in.readDouble();
        this.nickName = in.readString();
        this.photo = in.readString();
        this.oweAmount = in.readDouble();
        this.remark = in.readString();
        this.orderTimes = in.readInt();
        this.userId = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public double getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(double overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public double getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(double consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public int getOrderTimes() {
        return orderTimes;
    }

    public void setOrderTimes(int orderTimes) {
        this.orderTimes = orderTimes;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regTime);
        dest.writeDouble(this.overdueAmount);
        dest.writeDouble(this.consumeAmount);
        dest.writeString(this.nickName);
        dest.writeString(this.photo);
        dest.writeDouble(this.oweAmount);
        dest.writeString(this.remark);
        dest.writeInt(this.orderTimes);
        dest.writeString(this.userId);
    }
}
