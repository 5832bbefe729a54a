/*
 * Wraps a status code, a message and a list of BrandBean entries. Each BrandBean holds a brand id
 * and name, a selected flag for list state, and an item type returned by getItemType so a
 * multi-type adapter can bind it.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetBrandResponseBean {
    private int code;
    /**
     * Null until setData runs; check before iterating.
     */
    private List<GetBrandResponseBean.BrandBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<GetBrandResponseBean.BrandBean> getData() {
        return data;
    }

    public void setData(List<GetBrandResponseBean.BrandBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class BrandBean implements MultiItemEntity {
        /**
         * Starts false and is not changed by any other setter; nothing in this class keeps
         * selections exclusive, so callers that want one brand must clear the rest.
         */
        private boolean selected;
        private String brandId;
        private String brandName;
        private int itemType;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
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
