/*
 * A chat message payload for a bill: an id, an amount, a repayment time kept as text and a
 * remaining-day count. It converts two ways: to and from UTF-8 JSON bytes (encode and the byte[]
 * constructor), and to and from a Parcel (writeToParcel, the Parcel constructor and CREATOR). The
 * JSON key order and the Parcel field order differ, and that is fine, because each pair only has
 * to agree with itself.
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
 * The tag value is the name this content type is sent under and matched by on receipt.
 */
@MessageTag(value = "WH:OverdueBillMsg", flag = 3)

public class OverdueBillMsg extends MessageContent {
    /**
     * Delegates to the protected Parcel constructor, which must read fields in writeToParcel's
     * order.
     */
    public static final Parcelable.Creator<OverdueBillMsg> CREATOR = new Parcelable.Creator<OverdueBillMsg>() {
        public OverdueBillMsg createFromParcel(Parcel parcel) {
            return new OverdueBillMsg(parcel);
        }

        public OverdueBillMsg[] newArray(int size) {
            return new OverdueBillMsg[size];
        }
    };

    private String billId;

    private double payAmount;

    /**
     * Stored as the raw JSON string with no date parsing, and shown as-is by
     * OverdueBillMsgProvider.
     */
    private String repaymentTime;

    private int remainingDays;

    public OverdueBillMsg() {
    }

    /**
     * Each field is set only when its key is present, otherwise it keeps its default (null, 0 or
     * 0.0). If the bytes are not valid JSON, the constructor throws before any field is set and
     * the exception is just logged.
     */
    public OverdueBillMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("billId"))
                this.setBillId(jsonObj.optString("billId"));
            if (jsonObj.has("repaymentTime"))
                this.setRepaymentTime(jsonObj.optString("repaymentTime"));
            if (jsonObj.has("remainingDays"))
                this.setRemainingDays(jsonObj.optInt("remainingDays"));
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
            // A null billId or repaymentTime removes the key rather than writing null, so
            // receivers see it as absent.
            jsonObj.put("billId", getBillId());
            jsonObj.put("repaymentTime", getRepaymentTime());
            jsonObj.put("remainingDays", getRemainingDays());
            // put rejects NaN or infinite doubles. Because this call comes last, such a value only
            // drops payAmount and the three keys before it are kept.
            jsonObj.put("payAmount", getPayAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only if UTF-8 encoding fails.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is billId, payAmount, repaymentTime, remainingDays, and the Parcel constructor
        // mirrors it.
        dest.writeString(this.billId);
        dest.writeDouble(this.payAmount);
        dest.writeString(this.repaymentTime);
        dest.writeInt(this.remainingDays);
    }

    protected OverdueBillMsg(Parcel in) {
        this.billId = in.readString();
        this.payAmount = in.readDouble();
        this.repaymentTime = in.readString();
        this.remainingDays = in.readInt();
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }
}
