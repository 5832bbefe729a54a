/*
 * Wraps the single machine id string of a removal request; it stays null until setMachineId is
 * called.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class RemoveMyMachineRequestBean {
    private String machineId;

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }
}
