// Stand-in for the Baidu location SDK (com.baidu.location.Address): the address part of a fix.
package com.baidu.location;

public class Address {
    public final String country;
    public final String province;
    public final String city;

    public Address(String country, String province, String city) {
        this.country = country;
        this.province = province;
        this.city = city;
    }
}
