/*
 * Parameters for the main customer-analysis request: a factory id, a saler id, a start date, an
 * end date and a type. All are Strings, and nothing here checks that the start comes before the
 * end or that both share one format, so the caller supplies them correctly.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

public class CustomerAnalysisMainRequestBean {
    private String endDate;
    private String factoryId;
    private String salerId;
    private String startDate;
    private String type;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
