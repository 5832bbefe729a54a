/*
 * Holds an unpaid count as an int with a getter and setter; it reads 0 until set.
 */
package com.torlerio.factory.data.bean;

public class UnpaidNumBean {

    private int unpaidNum;

    public int getUnpaidNum() {
        return unpaidNum;
    }

    public void setUnpaidNum(int unpaidNum) {
        this.unpaidNum = unpaidNum;
    }
}
