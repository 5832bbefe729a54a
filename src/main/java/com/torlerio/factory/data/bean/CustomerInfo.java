/*
 * Holds a nested Address type that keeps an address name plus latitude and longitude as doubles.
 * Each value has a plain getter and setter with no checks.
 */
package com.torlerio.factory.data.bean;

public class CustomerInfo {

    public static class Address {
        private String addressName;
        /**
         * Unset coordinates read as 0.0, the double default, so an unset pair looks the same as a
         * real position at 0,0.
         */
        private double lat;
        private double lon;

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
