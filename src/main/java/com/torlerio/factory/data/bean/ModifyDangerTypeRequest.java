/*
 * Carries one risk id string; nothing here checks its value.
 */
package com.torlerio.factory.data.bean;

public class ModifyDangerTypeRequest {
    private String riskId;

    public String getRiskId() {
        return riskId;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }
}
