/*
 * Models the reply to a machine list query: a code, a message, and a data object that pairs a list
 * of MachineDateBean entries with a total count. The list and the count are set separately, so
 * nothing keeps totalCount equal to the list's size.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class GetMyMachineResponseBean {
    private int code;
    private GetMyMachineResponseBean.MyMachineData data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GetMyMachineResponseBean.MyMachineData getData() {
        return data;
    }

    public void setData(GetMyMachineResponseBean.MyMachineData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class MyMachineData {
        private List<MachineDateBean> machineEntityList;
        /**
         * Reads 0 when the reply never supplies it.
         */
        private int totalCount;

        public List<MachineDateBean> getMachineEntityList() {
            return machineEntityList;
        }

        public void setMachineEntityList(List<MachineDateBean> machineEntityList) {
            this.machineEntityList = machineEntityList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
