/*
 * Holds a business index summary as one flat object: counts as ints, money amounts as doubles, the
 * two debt percentages as ready-made strings, and lists of per-day, per-month, repayment, region
 * and risk entries. Fields are read and written through plain getters and setters that do no
 * checks or conversions, so a field never set keeps the Java default of 0, 0.0, false or null.
 * List setters keep the reference they are given, so later changes a caller makes to that list
 * show through the getter. The six-month turnover data sits two levels deep in inner classes that
 * each need an enclosing instance.
 */
package com.torlerio.factory.data.bean;

import com.torlerio.factory.data.BusinessIndexCustomerRegionInfo;

import java.util.List;

public class GetBusinessIndexDataResponse {

    /**
     * The three warning counters newWarningNums, warningNums and warningItemNums are separate
     * fields; none is computed from another, so each must be set on its own.
     */
    private int newWarningNums;//预警通知数
    /**
     * Money values are doubles, so sums built from them can carry binary rounding error (0.1 + 0.2
     * gives 0.30000000000000004); format them before display.
     */
    private double yesterdayOrderBonusAmount;//昨日订单收益
    private double dailyWaterAmount;//今日流水
    private double yesterdayWaterAmount;//昨日流水
    private double oweCustomerAmount;//欠款客户金额
    private int dailyOrderCustomerNum;//今日订单客户数
    private int yesterdayOrderCustomerNum;//昨日订单客户数
    /**
     * Stored as text rather than a number, so nothing here derives it from oweCustomerNum; the
     * getter returns exactly the string last set, or null if none was.
     */
    private String oweCustomerPercent;//欠款客户数百分比

    private int warningNums;//预警客户数
    private int yesterdayOrderNum;//昨日订单数
    /**
     * Defaults to 0 when never set, which looks the same as a real value of zero.
     */
    private int days;//已营业天数
    private int oweCustomerNum;//欠款客户数
    private int dailyOrderNum;//今日订单数
    private String oweCustomerAmountPercent;//欠款客户金额百分比
    /**
     * Null until its setter is called, so callers must check before iterating; an empty list and a
     * missing list are different states here.
     */
    private List<RecentWaitRepayData> recentWaitRepayData;//待还款数据
    private List<SalerMonthlyReportData> salerMonthlyReportData;//月报告数据
    /**
     * The only list whose element type is imported from another package,
     * com.torlerio.factory.data.
     */
    private List<BusinessIndexCustomerRegionInfo> customerRegionInfoList;
    private List<RecentSevenDaysAmountData> recentSevenDaysWaterAmountList;//近七天的营业额
    /**
     * Independent of yesterdayOrderBonusAmount; nothing keeps today's and yesterday's figures
     * related.
     */
    private double dailyOrderBonusAmount;
    private List<BusinessRiskItemBean> riskList;
    /**
     * Its type is a non-static inner class, so a value must be built against an existing response,
     * as in response.new RecentSixWaterAmountData().
     */
    private RecentSixWaterAmountData recentSixWaterAmountData;
    private int warningItemNums;//风控子项预警数量
    private boolean hasNewUnReadReport;//是否有未阅读月报告

    public RecentSixWaterAmountData getRecentSixWaterAmountData() {
        return recentSixWaterAmountData;
    }

    public void setRecentSixWaterAmountData(RecentSixWaterAmountData recentSixWaterAmountData) {
        this.recentSixWaterAmountData = recentSixWaterAmountData;
    }

    public int getNewWarningNums() {
        return newWarningNums;
    }

    public void setNewWarningNums(int newWarningNums) {
        this.newWarningNums = newWarningNums;
    }

    public double getYesterdayOrderBonusAmount() {
        return yesterdayOrderBonusAmount;
    }

    public void setYesterdayOrderBonusAmount(double yesterdayOrderBonusAmount) {
        this.yesterdayOrderBonusAmount = yesterdayOrderBonusAmount;
    }

    public double getDailyWaterAmount() {
        return dailyWaterAmount;
    }

    public void setDailyWaterAmount(double dailyWaterAmount) {
        this.dailyWaterAmount = dailyWaterAmount;
    }

    public double getYesterdayWaterAmount() {
        return yesterdayWaterAmount;
    }

    public void setYesterdayWaterAmount(double yesterdayWaterAmount) {
        this.yesterdayWaterAmount = yesterdayWaterAmount;
    }

    public double getOweCustomerAmount() {
        return oweCustomerAmount;
    }

    public void setOweCustomerAmount(double oweCustomerAmount) {
        this.oweCustomerAmount = oweCustomerAmount;
    }

    public int getDailyOrderCustomerNum() {
        return dailyOrderCustomerNum;
    }

    public void setDailyOrderCustomerNum(int dailyOrderCustomerNum) {
        this.dailyOrderCustomerNum = dailyOrderCustomerNum;
    }

    public int getYesterdayOrderCustomerNum() {
        return yesterdayOrderCustomerNum;
    }

    public void setYesterdayOrderCustomerNum(int yesterdayOrderCustomerNum) {
        this.yesterdayOrderCustomerNum = yesterdayOrderCustomerNum;
    }

    public String getOweCustomerPercent() {
        return oweCustomerPercent;
    }

    public void setOweCustomerPercent(String oweCustomerPercent) {
        this.oweCustomerPercent = oweCustomerPercent;
    }

    public int getWarningNums() {
        return warningNums;
    }

    public void setWarningNums(int warningNums) {
        this.warningNums = warningNums;
    }

    public int getYesterdayOrderNum() {
        return yesterdayOrderNum;
    }

    public void setYesterdayOrderNum(int yesterdayOrderNum) {
        this.yesterdayOrderNum = yesterdayOrderNum;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getOweCustomerNum() {
        return oweCustomerNum;
    }

    public void setOweCustomerNum(int oweCustomerNum) {
        this.oweCustomerNum = oweCustomerNum;
    }

    public int getDailyOrderNum() {
        return dailyOrderNum;
    }

    public void setDailyOrderNum(int dailyOrderNum) {
        this.dailyOrderNum = dailyOrderNum;
    }

    public String getOweCustomerAmountPercent() {
        return oweCustomerAmountPercent;
    }

    public void setOweCustomerAmountPercent(String oweCustomerAmountPercent) {
        this.oweCustomerAmountPercent = oweCustomerAmountPercent;
    }

    public List<RecentWaitRepayData> getRecentWaitRepayData() {
        return recentWaitRepayData;
    }

    public void setRecentWaitRepayData(List<RecentWaitRepayData> recentWaitRepayData) {
        this.recentWaitRepayData = recentWaitRepayData;
    }

    public List<SalerMonthlyReportData> getSalerMonthlyReportData() {
        return salerMonthlyReportData;
    }

    public void setSalerMonthlyReportData(List<SalerMonthlyReportData> salerMonthlyReportData) {
        this.salerMonthlyReportData = salerMonthlyReportData;
    }

    public List<BusinessIndexCustomerRegionInfo> getCustomerRegionInfoList() {
        return customerRegionInfoList;
    }

    public void setCustomerRegionInfoList(List<BusinessIndexCustomerRegionInfo> customerRegionInfoList) {
        this.customerRegionInfoList = customerRegionInfoList;
    }

    public List<RecentSevenDaysAmountData> getRecentSevenDaysWaterAmountList() {
        return recentSevenDaysWaterAmountList;
    }

    public void setRecentSevenDaysWaterAmountList(List<RecentSevenDaysAmountData> recentSevenDaysWaterAmountList) {
        this.recentSevenDaysWaterAmountList = recentSevenDaysWaterAmountList;
    }

    public double getDailyOrderBonusAmount() {
        return dailyOrderBonusAmount;
    }

    public void setDailyOrderBonusAmount(double dailyOrderBonusAmount) {
        this.dailyOrderBonusAmount = dailyOrderBonusAmount;
    }

    public List<BusinessRiskItemBean> getRiskList() {
        return riskList;
    }

    public void setRiskList(List<BusinessRiskItemBean> riskList) {
        this.riskList = riskList;
    }

    public int getWarningItemNums() {
        return warningItemNums;
    }

    public void setWarningItemNums(int warningItemNums) {
        this.warningItemNums = warningItemNums;
    }

    /**
     * The getter uses the is-prefix bean form for a boolean, so the property name stays
     * hasNewUnReadReport while the method reads isHasNewUnReadReport.
     */
    public boolean isHasNewUnReadReport() {
        return hasNewUnReadReport;
    }

    public void setHasNewUnReadReport(boolean hasNewUnReadReport) {
        this.hasNewUnReadReport = hasNewUnReadReport;
    }

    /**
     * Static nested, so it can be created without a response instance; dayStr is kept as text and
     * never parsed as a date here.
     */
    public static class RecentSevenDaysAmountData {
        private String dayStr;
        private double dayWaterAmount;

        public String getDayStr() {
            return dayStr;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public double getDayWaterAmount() {
            return dayWaterAmount;
        }

        public void setDayWaterAmount(double dayWaterAmount) {
            this.dayWaterAmount = dayWaterAmount;
        }
    }

    /**
     * Unlike dayWaterAmount, monthWaterAmount is a String, so it cannot be summed with the daily
     * doubles without parsing first.
     */
    public static class SalerMonthlyReportData {
        private String monthlyMonth;
        private String monthWaterAmount;
        private String reportId;

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getMonthlyMonth() {
            return monthlyMonth;
        }

        public void setMonthlyMonth(String monthlyMonth) {
            this.monthlyMonth = monthlyMonth;
        }

        public String getMonthWaterAmount() {
            return monthWaterAmount;
        }

        public void setMonthWaterAmount(String monthWaterAmount) {
            this.monthWaterAmount = monthWaterAmount;
        }
    }

    /**
     * The month is a plain int, not a date, and its amount a double; this class enforces no range
     * on the month value.
     */
    public static class RecentWaitRepayData {
        private int waitRepayMonth;
        private double waitRepayMonthAmount;

        public double getWaitRepayMonthAmount() {
            return waitRepayMonthAmount;
        }

        public void setWaitRepayMonthAmount(double waitRepayMonthAmount) {
            this.waitRepayMonthAmount = waitRepayMonthAmount;
        }

        public int getWaitRepayMonth() {
            return waitRepayMonth;
        }

        public void setWaitRepayMonth(int waitRepayMonth) {
            this.waitRepayMonth = waitRepayMonth;
        }
    }

    /**
     * Non-static inner class of the response; it and its own inner classes keep a hidden link to
     * their enclosing objects.
     */
    public class RecentSixWaterAmountData {
        /**
         * Package-private with no modifier, so classes in this package can read or replace it
         * directly, bypassing setData.
         */
        RecentSixWaterAmount data;

        public RecentSixWaterAmount getData() {
            return data;
        }

        public void setData(RecentSixWaterAmount data) {
            this.data = data;
        }

        /**
         * Needs an enclosing RecentSixWaterAmountData, as in holder.new SixMonths(); all three
         * values are strings, so turnover must be parsed before any arithmetic.
         */
        public class SixMonths {
            private String monthTurnover;
            private String months;
            private String yearMonth;

            public String getMonthTurnover() {
                return monthTurnover;
            }

            public void setMonthTurnover(String monthTurnover) {
                this.monthTurnover = monthTurnover;
            }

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
        }

        /**
         * Also needs an enclosing RecentSixWaterAmountData; it only wraps the list and adds no
         * ordering or size check, so the list may hold more or fewer than six entries.
         */
        public class RecentSixWaterAmount {
            /**
             * Package-private like data above, so the list can be set from this package without
             * the setter.
             */
            List<SixMonths> sixMonths;

            public List<SixMonths> getSixMonths() {
                return sixMonths;
            }

            public void setSixMonths(List<SixMonths> sixMonths) {
                this.sixMonths = sixMonths;
            }
        }
    }

}
