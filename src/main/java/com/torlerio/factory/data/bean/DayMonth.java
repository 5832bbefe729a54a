/*
 * Pairs a day label with a water amount, both kept as strings and settable through the
 * two-argument constructor or the setters.
 */
package com.torlerio.factory.data.bean;

public class DayMonth {
    public DayMonth(){}
    /**
     * Stores both arguments as given; the no-argument constructor leaves both fields null until
     * the setters run.
     */
    public DayMonth(String dayStr,String dayWaterAmount){
        this.dayStr=dayStr;
        this.dayWaterAmount=dayWaterAmount;
    }

    private String dayStr;
    private String dayWaterAmount;

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getDayWaterAmount() {
        return dayWaterAmount;
    }

    public void setDayWaterAmount(String dayWaterAmount) {
        this.dayWaterAmount = dayWaterAmount;
    }
}
