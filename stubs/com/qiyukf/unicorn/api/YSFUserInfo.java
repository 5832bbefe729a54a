// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.YSFUserInfo): who the user
// is for the service staff.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    /** The app's own id of the user. */
    public String userId;
    /** JSON array of {key, value, label} items shown to the staff (name, phone, ...). */
    public String data;
    public String authToken;
}
