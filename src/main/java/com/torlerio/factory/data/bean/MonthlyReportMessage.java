/*
 * Holds one report text string, fixed when the object is built.
 */
package com.torlerio.factory.data.bean;

public class MonthlyReportMessage {
    private String reportInfo;

    public MonthlyReportMessage(String reportInfo) {
        this.reportInfo = reportInfo;
    }
}
