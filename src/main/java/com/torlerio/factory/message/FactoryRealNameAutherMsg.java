/*
 * Carries a real-name authentication notice as a chat message. encode() writes memId, nickName and
 * realName as UTF-8 JSON, and the byte[] constructor reads them back by the same keys.
 * writeToParcel and the Parcel constructor copy the same three strings in one fixed order for
 * passing between Android components. The tag string differs from the class name, so the receiving
 * side has to register by the tag, not by the class name.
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
 * Notice that a customer of the factory passed real-name authentication: member id, nickname and
 * the authenticated real name.
 * Sent as JSON under the tag "WH:CustomerRealNameAutherMsg"; sender and receiver must register the same tag.
 */
@MessageTag(value = "WH:CustomerRealNameAutherMsg", flag = 3)
public class FactoryRealNameAutherMsg extends MessageContent {
    /**
     * Android finds this static CREATOR by name when unparcelling; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FactoryRealNameAutherMsg> CREATOR = new Parcelable.Creator<FactoryRealNameAutherMsg>() {
        public FactoryRealNameAutherMsg createFromParcel(Parcel parcel) {
            return new FactoryRealNameAutherMsg(parcel);
        }

        public FactoryRealNameAutherMsg[] newArray(int size) {
            return new FactoryRealNameAutherMsg[size];
        }
    };

    private String memId;
    private String nickName;
    private String realName;

    /**
     * All fields stay null until the setters are called.
     */
    public FactoryRealNameAutherMsg() {
    }

    /** Rebuilds the message from the bytes made by encode(); unreadable data leaves the defaults. */
    public FactoryRealNameAutherMsg(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // A key absent from the JSON leaves its field null, because of the has() check, while
            // a key holding JSON null becomes the string "null" through optString.
            if (jsonObj.has("memId"))
                this.memId = jsonObj.optString("memId");
            if (jsonObj.has("nickName"))
                this.nickName = jsonObj.optString("nickName");
            if (jsonObj.has("realName"))
                this.realName = jsonObj.optString("realName");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Only parsing the text can fail here, and that happens before any assignment, so all
            // three fields stay null on bad input.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // put() with a null value drops the key, so for example an unset realName is not
            // written and a decoder of this class leaves it null.
            jsonObj.put("memId", memId);
            jsonObj.put("nickName", nickName);
            jsonObj.put("realName", realName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the null return below is not
            // reached in practice.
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
        dest.writeString(this.realName);
    }

    protected FactoryRealNameAutherMsg(Parcel in) {
        this.memId = in.readString();
        this.nickName = in.readString();
        this.realName = in.readString();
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
