/*
 * Holds a turnover summary over a span of months: the start month, stophMonth, total and maximum
 * turnover, and one SixMonths entry per month. All values are kept as strings, so any sum,
 * comparison or chart scaling must parse them first.
 */
package com.torlerio.factory.data;

import java.util.List;

public class SixMonthTurnoverBean {
    private String startMonth;
    private String stophMonth;
    private String totalTurnover;
    private String maxTurnover;
    /**
     * Null until set; the getter returns this same list object rather than a copy, so changes made
     * through it show in this bean.
     */
    private List<SixMonths> sixMonths;

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getStophMonth() {
        return stophMonth;
    }

    public void setStophMonth(String stophMonth) {
        this.stophMonth = stophMonth;
    }

    public String getTotalTurnover() {
        return totalTurnover;
    }

    public void setTotalTurnover(String totalTurnover) {
        this.totalTurnover = totalTurnover;
    }

    public String getMaxTurnover() {
        return maxTurnover;
    }

    public void setMaxTurnover(String maxTurnover) {
        this.maxTurnover = maxTurnover;
    }

    public List<SixMonths> getSixMonths() {
        return sixMonths;
    }

    public void setSixMonths(List<SixMonths> sixMonths) {
        this.sixMonths = sixMonths;
    }

    /**
     * Non-static inner class, so each entry keeps a reference to an enclosing
     * SixMonthTurnoverBean; code outside this class must create one as outer.new SixMonths().
     */
    public class SixMonths {
        private String months;
        private String yearMonth;
        private String monthTurnover;

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getMonthTurnover() {
            return monthTurnover;
        }

        public void setMonthTurnover(String monthTurnover) {
            this.monthTurnover = monthTurnover;
        }
    }
}
