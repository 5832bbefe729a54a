/*
 * Holds a manager name and a phone number as two strings with plain accessors; the phone is text,
 * so any formatting is left to callers.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class CustomerServiceInfoResponse {
    private String managerName;
    private String phone;

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
