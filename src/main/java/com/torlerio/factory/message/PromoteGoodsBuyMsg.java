/*
 * A chat message payload with a single promoteId string. It converts to and from UTF-8 JSON bytes
 * for the messaging library, and to and from a Parcel through writeToParcel, the Parcel
 * constructor and CREATOR.
 */
package com.torlerio.factory.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the name this content type is sent under and matched by on receipt.
 */
@MessageTag(value = "WH:PromoteGoodsBuyMsg", flag = 3)

public class PromoteGoodsBuyMsg extends MessageContent {
    /**
     * Relies on the Parcel constructor reading the one string that writeToParcel writes.
     */
    public static final Parcelable.Creator<PromoteGoodsBuyMsg> CREATOR = new Parcelable.Creator<PromoteGoodsBuyMsg>() {
        public PromoteGoodsBuyMsg createFromParcel(Parcel parcel) {
            return new PromoteGoodsBuyMsg(parcel);
        }

        public PromoteGoodsBuyMsg[] newArray(int size) {
            return new PromoteGoodsBuyMsg[size];
        }
    };
    private String promoteId;

    public PromoteGoodsBuyMsg() {
    }

    /**
     * An encoding failure is swallowed without logging, and malformed JSON is logged. In either
     * case promoteId stays null.
     */
    public PromoteGoodsBuyMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("promoteId"))
                promoteId = jsonObj.optString("promoteId");

            // Assigns the field its own value. When the key is absent, promoteId stays null.
            setPromoteId(promoteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // With a null promoteId, put removes the key, so encode produces an empty JSON object.
            jsonObj.put("promoteId", getPromoteId());
        } catch (JSONException e) {
            // This path logs through android.util.Log, while the other catch blocks print stack
            // traces.
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only if UTF-8 encoding fails.
        return null;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is all the Parcel constructor reads back.
        dest.writeString(this.promoteId);
    }

    protected PromoteGoodsBuyMsg(Parcel in) {
        this.promoteId = in.readString();
    }
}
