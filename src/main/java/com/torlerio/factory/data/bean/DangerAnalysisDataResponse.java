/*
 * Holds an effective date string and two separate lists of BusinessRiskItemBean, one under risk
 * and one under pitfall, through plain getters and setters that do no checks or copying.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class DangerAnalysisDataResponse {

    /**
     * Kept as a String, so this class does no date parsing or validation, and it stays null until
     * set.
     */
    private String effectiveDate;
    private List<BusinessRiskItemBean> risk;
    private List<BusinessRiskItemBean> pitfall;

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public List<BusinessRiskItemBean> getRisk() {
        return risk;
    }

    public void setRisk(List<BusinessRiskItemBean> risk) {
        this.risk = risk;
    }

    public List<BusinessRiskItemBean> getPitfall() {
        return pitfall;
    }

    public void setPitfall(List<BusinessRiskItemBean> pitfall) {
        this.pitfall = pitfall;
    }
}
