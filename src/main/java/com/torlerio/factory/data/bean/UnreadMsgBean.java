/*
 * Holds two unread-message counts as strings, and both getters return "0" in place of a missing
 * count.
 */
package com.torlerio.factory.data.bean;

import android.text.TextUtils;

public class UnreadMsgBean {

    private String sysMsgNum;
    private String billMsgNum;

    public String getSysMsgNum() {
        // TextUtils.isEmpty covers null and zero length; a value that is only spaces is returned
        // as it is.
        if (TextUtils.isEmpty(sysMsgNum)) {
            return "0";
        }
        return sysMsgNum;
    }

    public void setSysMsgNum(String sysMsgNum) {
        this.sysMsgNum = sysMsgNum;
    }

    public String getBillMsgNum() {
        if (TextUtils.isEmpty(billMsgNum)) {
            return "0";
        }
        return billMsgNum;
    }

    public void setBillMsgNum(String billMsgNum) {
        this.billMsgNum = billMsgNum;
    }
}
