/*
 * Carries an order card as a chat message with six fields of mixed types. encode() writes them as
 * UTF-8 JSON under fixed keys, and the byte[] constructor reads each key back only when present.
 * writeToParcel and the Parcel constructor copy the same six values in one fixed order, using a
 * matching typed read for each write. Numeric fields keep their Java defaults when absent, so a
 * decoded message without orderStatus reads as 0, awaiting confirmation.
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
 * Order card the factory sends into a customer chat after creating an order for that customer: order id,
 * amount, first goods picture and picture count, customer nickname and order status (0 = awaiting
 * the customer's confirmation).
 * Sent as JSON under the tag "WH:OrderConfirmationMsg"; sender and receiver must register the same tag.
 */
@MessageTag(value = "WH:OrderConfirmationMsg", flag = 3)
public class OrderConfirmationMsg extends MessageContent {
    /**
     * Android uses this CREATOR to recreate the message from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<OrderConfirmationMsg> CREATOR = new Parcelable.Creator<OrderConfirmationMsg>() {
        public OrderConfirmationMsg createFromParcel(Parcel parcel) {
            return new OrderConfirmationMsg(parcel);
        }

        public OrderConfirmationMsg[] newArray(int size) {
            return new OrderConfirmationMsg[size];
        }
    };

    private String orderId;
    /**
     * Kept as a double, so the amount is transmitted and parcelled as a binary floating-point
     * value, not as fixed decimal text.
     */
    private double amount;
    private String goodsPic;
    /**
     * Number of goods pictures; the provider hides its line when this is 0 or less.
     */
    private int goodsPicNum;
    private String nickName;
    /**
     * 0 means awaiting the customer's confirmation; it is also the value left when the key is
     * missing, so a card without a status shows as pending.
     */
    private int orderStatus;

    /**
     * String fields start as null and numeric fields as 0 until the setters run.
     */
    public OrderConfirmationMsg() {
    }

    /** Rebuilds the message from the bytes made by encode(); unreadable data leaves the defaults. */
    public OrderConfirmationMsg(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            if (jsonObj.has("orderId"))
                this.orderId = jsonObj.optString("orderId");
            // optDouble returns NaN when the value is present but not numeric, and optInt below
            // returns 0 in the same case.
            if (jsonObj.has("amount"))
                this.amount = jsonObj.optDouble("amount");
            if (jsonObj.has("goodsPic"))
                this.goodsPic = jsonObj.optString("goodsPic");
            if (jsonObj.has("goodsPicNum"))
                this.goodsPicNum = jsonObj.optInt("goodsPicNum");
            if (jsonObj.has("nickName"))
                this.nickName = jsonObj.optString("nickName");
            if (jsonObj.has("orderStatus"))
                this.orderStatus = jsonObj.optInt("orderStatus");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Parsing is the only step that throws, before any assignment, so bad bytes leave all
            // six fields at their defaults.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("orderId", orderId);
            // Android's put(String, double) throws for NaN or infinite amounts, so if amount is
            // NaN the catch below is reached and goodsPic and every key after it are missing from
            // the JSON.
            jsonObj.put("amount", amount);
            jsonObj.put("goodsPic", goodsPic);
            jsonObj.put("goodsPicNum", goodsPicNum);
            jsonObj.put("nickName", nickName);
            jsonObj.put("orderStatus", orderStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes in exactly the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (String, double, String, int, String, int) must match the reads in the
        // Parcel constructor exactly, because a Parcel stores values by position, not by name.
        dest.writeString(this.orderId);
        dest.writeDouble(this.amount);
        dest.writeString(this.goodsPic);
        dest.writeInt(this.goodsPicNum);
        dest.writeString(this.nickName);
        dest.writeInt(this.orderStatus);
    }

    protected OrderConfirmationMsg(Parcel in) {
        this.orderId = in.readString();
        this.amount = in.readDouble();
        this.goodsPic = in.readString();
        this.goodsPicNum = in.readInt();
        this.nickName = in.readString();
        this.orderStatus = in.readInt();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public int getGoodsPicNum() {
        return goodsPicNum;
    }

    public void setGoodsPicNum(int goodsPicNum) {
        this.goodsPicNum = goodsPicNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
