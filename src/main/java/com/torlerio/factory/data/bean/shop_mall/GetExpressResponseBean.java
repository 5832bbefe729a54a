/*
 * Wraps a status code, a message and one ExpressDataBean, which in turn holds a list of TracesBean
 * entries. Each trace pairs an acceptStation text with an acceptTime string and carries an item
 * type, so the list can go straight to a multi-type adapter.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetExpressResponseBean {
    private int code;
    /**
     * Two levels of nullable objects: reading traces means checking data, then traces, before
     * iterating.
     */
    private GetExpressResponseBean.ExpressDataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GetExpressResponseBean.ExpressDataBean getData() {
        return data;
    }

    public void setData(GetExpressResponseBean.ExpressDataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ExpressDataBean {
        private List<TracesBean> traces;

        public List<TracesBean> getTraces() {
            return traces;
        }

        public void setTraces(List<TracesBean> traces) {
            this.traces = traces;
        }

        public static class TracesBean implements MultiItemEntity {
            private String acceptStation;
            /**
             * Kept as a string, so sorting by time needs parsing by callers; this class leaves the
             * list in the order it was set.
             */
            private String acceptTime;
            private int itemType;

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
