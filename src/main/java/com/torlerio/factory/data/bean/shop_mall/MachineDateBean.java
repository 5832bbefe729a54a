/*
 * Models a three-level tree: a top entry holds attribute rows, and each attribute row holds its
 * value children. Every level implements MultiItemEntity with its own itemType field, which is
 * separate from the data fields. A multi-item adapter can give each level its own layout only
 * after the code building the list sets itemType. An unset itemType reads 0 at every level, so all
 * three levels would share one layout. Only the child level carries a selected flag.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MachineDateBean implements MultiItemEntity {
    private String id;
    /**
     * Null until set. getItems returns this same list, so changes a caller makes to it show up
     * here.
     */
    private List<ItemsBean> items;
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * One attribute row, which holds its own value fields and also a child list. Nothing here
     * keeps attrValue in step with the selected child, so a caller that changes the selection must
     * also update attrValue if the two are to agree.
     */
    public static class ItemsBean implements MultiItemEntity {
        private String attrKey;
        private String attrValue;
        private String attrId;
        private String attrValuePic;
        private String machineId;
        /**
         * The selectable values of this attribute; null when none were set.
         */
        private List<childrenItemsBean> childrenItems;
        private int itemType;

        public String getAttrKey() {
            return attrKey;
        }

        public void setAttrKey(String attrKey) {
            this.attrKey = attrKey;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getAttrValuePic() {
            return attrValuePic;
        }

        public void setAttrValuePic(String attrValuePic) {
            this.attrValuePic = attrValuePic;
        }

        public String getMachineId() {
            return machineId;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public List<childrenItemsBean> getChildrenItems() {
            return childrenItems;
        }

        public void setChildrenItems(List<childrenItemsBean> childrenItems) {
            this.childrenItems = childrenItems;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public static class childrenItemsBean implements MultiItemEntity {
            /**
             * Starts false. Nothing in this class clears a child's siblings when the child is
             * selected, so several children of one attribute can be selected at once unless the
             * caller prevents it.
             */
            private boolean selected;
            private String attrValue;
            private String attrValueId;
            private String attrValuePic;
            private int itemType;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getAttrValueId() {
                return attrValueId;
            }

            public void setAttrValueId(String attrValueId) {
                this.attrValueId = attrValueId;
            }

            public String getAttrValuePic() {
                return attrValuePic;
            }

            public void setAttrValuePic(String attrValuePic) {
                this.attrValuePic = attrValuePic;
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
