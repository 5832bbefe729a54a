/*
 * Wraps a status code, a message and a list of AreaBean entries, each with an area id, a name and
 * an item type. AreaBean implements MultiItemEntity so the list can feed a multi-type adapter
 * directly.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetAreaResponseBean {
    private int code;
    /**
     * Null until setData runs, and stored by reference, so edits to the source list after setting
     * show here too.
     */
    private List<GetAreaResponseBean.AreaBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<GetAreaResponseBean.AreaBean> getData() {
        return data;
    }

    public void setData(List<GetAreaResponseBean.AreaBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class AreaBean implements MultiItemEntity {
        private String areaid;
        private String areaname;
        private int itemType;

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

        /**
         * Returns the value from setItemType, 0 by default, for the adapter's layout choice.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
