/*
 * Carries two warning counts, one as an int and one as text. The getters and setters do no
 * conversion between them.
 */
package com.torlerio.factory.data.bean;

public class BusinessTroubleItemBean {
    private int newWarningNums;
    private String warningNums;

    public int getNewWarningNums() {
        return newWarningNums;
    }

    public void setNewWarningNums(int newWarningNums) {
        this.newWarningNums = newWarningNums;
    }

    public String getWarningNums() {
        return warningNums;
    }

    public void setWarningNums(String warningNums) {
        this.warningNums = warningNums;
    }
}
