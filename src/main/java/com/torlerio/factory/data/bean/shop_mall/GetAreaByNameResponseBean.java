/*
 * Wraps a status code, a message and one AreaData record rather than a list; AreaData gives an
 * area's id and name together with its parent's id and name.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetAreaByNameResponseBean {
    private int code;
    /**
     * A single object, so this response holds at most one area; null until setData runs.
     */
    private GetAreaByNameResponseBean.AreaData data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GetAreaByNameResponseBean.AreaData getData() {
        return data;
    }

    public void setData(GetAreaByNameResponseBean.AreaData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class AreaData {
        private String areaid;
        private String areaname;
        /**
         * The parent fields reach one level up only; AreaData holds nothing above its parent, so
         * higher levels are not reachable from it.
         */
        private String areaparentid;
        private String areaparentname;

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getAreaparentid() {
            return areaparentid;
        }

        public void setAreaparentid(String areaparentid) {
            this.areaparentid = areaparentid;
        }

        public String getAreaparentname() {
            return areaparentname;
        }

        public void setAreaparentname(String areaparentname) {
            this.areaparentname = areaparentname;
        }
    }
}
