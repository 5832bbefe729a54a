/*
 * Holds a turnover summary over a span of days: a start day, a stop day, a total and a list of
 * per-day entries. Each entry has a day string, a month-day label and an amount. Every value stays
 * a string exactly as set, and nothing here parses, sums or checks the total against the entries.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

/**
 * @描述 近30天流水统计
 */

public class ThirtyDaysTurnoverBean {

    private String startDay;
    /**
     * Spelled stophDay, and its getter and setter use the same spelling.
     */
    private String stophDay;
    private String totalTurnover;

    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * show up in this bean.
     */
    private List<ThirtyDays> thirtyDays;

    public List<ThirtyDays> getThirtyDays() {
        return thirtyDays;
    }

    public void setThirtyDays(List<ThirtyDays> thirtyDays) {
        this.thirtyDays = thirtyDays;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStophDay() {
        return stophDay;
    }

    public void setStophDay(String stophDay) {
        this.stophDay = stophDay;
    }

    public String getTotalTurnover() {
        return totalTurnover;
    }

    public void setTotalTurnover(String totalTurnover) {
        this.totalTurnover = totalTurnover;
    }

    /**
     * Non-static inner class, so each entry belongs to an enclosing ThirtyDaysTurnoverBean and can
     * only be created through one.
     */
    public class ThirtyDays {
        private String dayStr;
        private String monthDay;
        private String dayWaterAmount;

        public String getDayStr() {
            return dayStr;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }

        public String getDayWaterAmount() {
            return dayWaterAmount;
        }

        public void setDayWaterAmount(String dayWaterAmount) {
            this.dayWaterAmount = dayWaterAmount;
        }
    }

}
