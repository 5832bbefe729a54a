/*
 * Holds two int counts, debitCount and overCount, and a list of the nested ListBean rows. Each row
 * has debitAmount, headImg, memId, memRemark, nickname and overdueAmount. The counts default to 0
 * and are not computed from the list.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class OverviewCustomerBean {
    private int debitCount;
    private List<OverviewCustomerBean.ListBean> list;
    private int overCount;

    public int getDebitCount() {
        return debitCount;
    }

    public void setDebitCount(int debitCount) {
        this.debitCount = debitCount;
    }

    public List<OverviewCustomerBean.ListBean> getList() {
        return list;
    }

    public void setList(List<OverviewCustomerBean.ListBean> list) {
        this.list = list;
    }

    public int getOverCount() {
        return overCount;
    }

    public void setOverCount(int overCount) {
        this.overCount = overCount;
    }

    /**
     * Another nested ListBean, distinct from the top-level one. Outside this class, write
     * OverviewCustomerBean.ListBean.
     */
    public static class ListBean {
        /**
         * debitAmount is a string but overdueAmount is an int. Comparing or adding them means
         * parsing debitAmount first, and overdueAmount can hold only whole values.
         */
        private String debitAmount;
        private String headImg;
        private String memId;
        private String memRemark;
        private String nickname;
        /**
         * Defaults to 0, so a row whose value was never set reads as zero rather than as missing.
         */
        private int overdueAmount;

        public String getDebitAmount() {
            return debitAmount;
        }

        public void setDebitAmount(String debitAmount) {
            this.debitAmount = debitAmount;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getMemRemark() {
            return memRemark;
        }

        public void setMemRemark(String memRemark) {
            this.memRemark = memRemark;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getOverdueAmount() {
            return overdueAmount;
        }

        public void setOverdueAmount(int overdueAmount) {
            this.overdueAmount = overdueAmount;
        }
    }
}
