/*
 * A chat message payload of five strings: a report id, month, report content, puchContent and a
 * background image URL. It converts to and from UTF-8 JSON bytes for the messaging library, and to
 * and from a Parcel through writeToParcel, the protected Parcel constructor and CREATOR. toString
 * lists all five fields for logging. The Parcel field order differs from the JSON key order, and
 * the two Parcel methods must keep theirs identical.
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
 * Incoming messages carrying this tag value are decoded into this class, so the wire name must
 * stay the same even though it differs from the class name.
 */
@MessageTag(value = "WH:MonthlyReportMsg", flag = 3)

public class ReportMsg extends MessageContent {
    /**
     * Builds instances through the Parcel constructor, so it depends on that constructor's read
     * order matching writeToParcel.
     */
    public static final Parcelable.Creator<ReportMsg> CREATOR = new Parcelable.Creator<ReportMsg>() {
        public ReportMsg createFromParcel(Parcel parcel) {
            return new ReportMsg(parcel);
        }

        public ReportMsg[] newArray(int size) {
            return new ReportMsg[size];
        }
    };

    /**
     * All five values are kept as plain strings, with no parsing of the month or the URL.
     */
    private String reportId;
    private String month;
    private String reportContent;
    private String puchContent;
    private String backImageUrl;

    /**
     * Only keys present in the JSON are copied, and absent ones leave their fields null. Malformed
     * JSON throws before any field is set, and the exception is only logged.
     */
    public ReportMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            // If this fails, jsonStr stays null and is still passed to the JSONObject constructor
            // below.
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("reportId"))
                setReportId(jsonObj.optString("reportId"));
            if (jsonObj.has("month"))
                setMonth(jsonObj.optString("month"));
            if (jsonObj.has("reportContent"))
                setReportContent(jsonObj.optString("reportContent"));
            if (jsonObj.has("puchContent"))
                setPuchContent(jsonObj.optString("puchContent"));
            if (jsonObj.has("backImageUrl"))
                setBackImageUrl(jsonObj.optString("backImageUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // put with a null value removes the key, so any null field is simply missing from the
            // JSON. With every field null, the output is an empty object.
            jsonObj.put("reportId", getReportId());
            jsonObj.put("month", getMonth());
            jsonObj.put("reportContent", getReportContent());
            jsonObj.put("puchContent", getPuchContent());
            jsonObj.put("backImageUrl", getBackImageUrl());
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

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getPuchContent() {
        return puchContent;
    }

    public void setPuchContent(String puchContent) {
        this.puchContent = puchContent;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is reportId, reportContent, backImageUrl, month, puchContent. The Parcel
        // constructor reads in this same order, and a mismatch would put strings into the wrong
        // fields.
        dest.writeString(this.reportId);
        dest.writeString(this.reportContent);
        dest.writeString(this.backImageUrl);
        dest.writeString(this.month);
        dest.writeString(this.puchContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel's order exactly.
     */
    protected ReportMsg(Parcel in) {
        this.reportId = in.readString();
        this.reportContent = in.readString();
        this.backImageUrl = in.readString();
        this.month = in.readString();
        this.puchContent = in.readString();
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null'.
        return "ReportMsg{" +
                "reportId='" + reportId + '\'' +
                ", month='" + month + '\'' +
                ", reportContent='" + reportContent + '\'' +
                ", puchContent='" + puchContent + '\'' +
                ", backImageUrl='" + backImageUrl + '\'' +
                '}';
    }
}
