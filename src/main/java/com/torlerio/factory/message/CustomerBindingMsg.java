/*
 * Carries a customer-binding notice through the chat SDK in two forms. encode() and the byte[]
 * constructor turn it into UTF-8 JSON and back for sending. writeToParcel, the Parcel constructor
 * and CREATOR move it between Android components. Both pairs must handle the same three fields,
 * with matching keys on one path and matching order on the other. A field added to one pair and
 * not its partner is lost on that path.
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
 * Notice that a customer has bound to the factory: the customer's member id, nickname and phone.
 * Sent as JSON under the tag "WH:CustomerBindingMsg"; sender and receiver must register the same tag.
 */
@MessageTag(value = "WH:CustomerBindingMsg", flag = 3)
public class CustomerBindingMsg extends MessageContent {
    /**
     * Android reads this static CREATOR field to rebuild the message from a Parcel; newArray only
     * allocates an array of the requested size.
     */
    public static final Parcelable.Creator<CustomerBindingMsg> CREATOR = new Parcelable.Creator<CustomerBindingMsg>() {
        public CustomerBindingMsg createFromParcel(Parcel parcel) {
            return new CustomerBindingMsg(parcel);
        }

        public CustomerBindingMsg[] newArray(int size) {
            return new CustomerBindingMsg[size];
        }
    };

    private String memId;
    private String nickName;
    private String phone;

    /**
     * Leaves all three fields null, for the caller to fill through the setters before encode()
     * runs.
     */
    public CustomerBindingMsg() {
    }

    /** Rebuilds the message from the bytes made by encode(); unreadable data leaves the defaults. */
    public CustomerBindingMsg(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // has() guards each key, so a key missing from the JSON leaves that field null; a key
            // sent as JSON null would come back from optString as the text "null".
            if (jsonObj.has("memId"))
                this.memId = jsonObj.optString("memId");
            if (jsonObj.has("nickName"))
                this.nickName = jsonObj.optString("nickName");
            if (jsonObj.has("phone"))
                this.phone = jsonObj.optString("phone");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Only the JSONObject constructor throws here, and it does so before any field is
            // read, so malformed input leaves every field null.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key instead of storing it,
            // so a null field is absent from the JSON and decodes back to null.
            jsonObj.put("memId", memId);
            jsonObj.put("nickName", nickName);
            jsonObj.put("phone", phone);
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
        dest.writeString(this.memId);
        dest.writeString(this.nickName);
        dest.writeString(this.phone);
    }

    protected CustomerBindingMsg(Parcel in) {
        this.memId = in.readString();
        this.nickName = in.readString();
        this.phone = in.readString();
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
