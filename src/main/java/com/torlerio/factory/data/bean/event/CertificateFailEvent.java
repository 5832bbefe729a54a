/*
 * Event carrying one int type, which stays 0 unless setType is called.
 */
package com.torlerio.factory.data.bean.event;

public class CertificateFailEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
