/*
 * A chat message payload holding an order number, goods name, payment method code and amount. It
 * converts two ways: to and from UTF-8 JSON bytes for the messaging library (encode and the byte[]
 * constructor), and to and from an Android Parcel (writeToParcel, the Parcel constructor and
 * CREATOR). Within each pair the JSON keys, or the Parcel field order, must match on both sides.
 */
package com.torlerio.factory.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the name this content type is sent under and matched by when a message arrives.
 */
@MessageTag(value = "WH:OrderSuccessMsg", flag = 3)

public class OrderSuccessMsg extends MessageContent {
    /**
     * Rebuilds instances through the protected Parcel constructor, so it relies on that
     * constructor reading in writeToParcel's order.
     */
    public static final Parcelable.Creator<OrderSuccessMsg> CREATOR = new Parcelable.Creator<OrderSuccessMsg>() {
        public OrderSuccessMsg createFromParcel(Parcel parcel) {
            return new OrderSuccessMsg(parcel);
        }

        public OrderSuccessMsg[] newArray(int size) {
            return new OrderSuccessMsg[size];
        }
    };

    private String orderNo;

    private String goodsName;

    /**
     * Code read by OrderSuccessMsgProvider, where 1 to 4 each select a payment label.
     */
    private int payMethod;

    private double payAmount;

    public OrderSuccessMsg() {
    }

    /**
     * Any key that is missing leaves its field at the default (null, 0 or 0.0). Malformed JSON
     * makes the JSONObject constructor throw before any field is set, so the exception is only
     * logged and every field keeps its default.
     */
    public OrderSuccessMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("orderNo"))
                this.setOrderNo(jsonObj.optString("orderNo"));
            if (jsonObj.has("goodsName"))
                this.setGoodsName(jsonObj.optString("goodsName"));
            if (jsonObj.has("payMethod"))
                this.setPayMethod(jsonObj.optInt("payMethod"));
            // optDouble returns NaN when the value is not numeric, for example the string "abc".
            if (jsonObj.has("payAmount"))
                this.setPayAmount(jsonObj.optDouble("payAmount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null value passed to put removes the key, so a null orderNo or goodsName is left
            // out of the JSON instead of being written as null.
            jsonObj.put("orderNo", getOrderNo());
            jsonObj.put("goodsName", getGoodsName());
            jsonObj.put("payMethod", getPayMethod());
            // put rejects NaN and infinite doubles with a JSONException. Because this call comes
            // last, the catch keeps the three keys already added and only payAmount is dropped.
            jsonObj.put("payAmount", getPayAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding fails.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is orderNo, goodsName, payMethod, payAmount, and the Parcel constructor below
        // reads in exactly this order.
        dest.writeString(this.orderNo);
        dest.writeString(this.goodsName);
        dest.writeInt(this.payMethod);
        dest.writeDouble(this.payAmount);
    }

    protected OrderSuccessMsg(Parcel in) {
        this.orderNo = in.readString();
        this.goodsName = in.readString();
        this.payMethod = in.readInt();
        this.payAmount = in.readDouble();
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }
}
