/*
 * Carries the customer analysis summary. It holds four whole-number counters, two series of
 * CustomerDate points and a list of Address map points. CustomerDate pairs a date, in both text
 * and timestamp form, with a user count. Address pairs a customer's name and identifiers with a
 * latitude and longitude. The outer class stores the list references it is given and returns those
 * same references, so a caller that changes a returned list changes the bean's content.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import java.util.List;

public class CustomerAnalysisMainResponseBean {

    /**
     * The counters read 0 when never set, so a zero count cannot be told apart from a value that
     * was never filled in.
     */
    private int customerTotalCount;
    private int leaveCustomerTotalCount;
    private int newCustomerCount;
    private int debtCustomerCount;
    /**
     * Both series use the CustomerDate element type. These lists stay null until their setters
     * run, so callers must check them before iterating.
     */
    private List<CustomerDate> totalCustomers;
    private List<CustomerDate> leaveCustomers;
    /**
     * Each entry places one customer on a map by its lat and lon fields, with the name, memId,
     * photo and regionName alongside.
     */
    private List<Address> customerDistributionList;

    public int getCustomerTotalCount() {
        return customerTotalCount;
    }

    public void setCustomerTotalCount(int customerTotalCount) {
        this.customerTotalCount = customerTotalCount;
    }

    public int getLeaveCustomerTotalCount() {
        return leaveCustomerTotalCount;
    }

    public void setLeaveCustomerTotalCount(int leaveCustomerTotalCount) {
        this.leaveCustomerTotalCount = leaveCustomerTotalCount;
    }

    public int getNewCustomerCount() {
        return newCustomerCount;
    }

    public void setNewCustomerCount(int newCustomerCount) {
        this.newCustomerCount = newCustomerCount;
    }

    public int getDebtCustomerCount() {
        return debtCustomerCount;
    }

    public void setDebtCustomerCount(int debtCustomerCount) {
        this.debtCustomerCount = debtCustomerCount;
    }

    public List<CustomerDate> getTotalCustomers() {
        return totalCustomers;
    }

    public void setTotalCustomers(List<CustomerDate> totalCustomers) {
        this.totalCustomers = totalCustomers;
    }

    public List<CustomerDate> getLeaveCustomers() {
        return leaveCustomers;
    }

    public void setLeaveCustomers(List<CustomerDate> leaveCustomers) {
        this.leaveCustomers = leaveCustomers;
    }

    public List<Address> getCustomerDistributionList() {
        return customerDistributionList;
    }

    public void setCustomerDistributionList(List<Address> customerDistributionList) {
        this.customerDistributionList = customerDistributionList;
    }

    /**
     * One point of a series. dateStr and dateTimestamp are set independently and nothing here ties
     * one to the other, so anything that needs them to match must set both together.
     */
    public static class CustomerDate {
        private String dateStr;
        private long dateTimestamp;
        private int userCount;

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public long getDateTimestamp() {
            return dateTimestamp;
        }

        public void setDateTimestamp(long dateTimestamp) {
            this.dateTimestamp = dateTimestamp;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }
    }

    /**
     * Holds one customer's map position as double coordinates plus display strings. All accessors
     * are plain reads and writes with no conversion.
     */
    public static class Address {
        private String customerName;
        /**
         * The coordinates default to 0.0 when unset, and 0.0 is itself a valid position, so a
         * missing coordinate cannot be told apart from one that really is zero.
         */
        private double lat;
        private double lon;
        private String memId;
        private String photo;
        private String regionName;

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }
    }
}
