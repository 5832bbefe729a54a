/*
 * Holds a category answer: a status code, a message and a list of ShopClassify entries. Each entry
 * has an id, a name, a picture, a selected flag and a separate itemType, which a multi-item
 * adapter reads through getItemType.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopClassifyResponseBean {
    private int code;
    /**
     * Null when no list was set, so readers must check it before iterating.
     */
    private List<ShopClassifyResponseBean.ShopClassify> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ShopClassifyResponseBean.ShopClassify> getData() {
        return data;
    }

    public void setData(List<ShopClassifyResponseBean.ShopClassify> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ShopClassify implements MultiItemEntity {
        /**
         * Starts false on every entry. Nothing in this class clears other entries when one is
         * selected, so keeping a single selection is up to the caller.
         */
        private boolean selected;
        private String categoryName;
        private String id;
        private String mainPic;
        /**
         * Not taken from any data value, so every entry reports 0 until setItemType is called.
         */
        private int itemType;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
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
