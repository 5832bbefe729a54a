package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

/**
 * Builds a save request: a factory id plus a list of items, each pairing an attribute id with a
 * value id. factoryId appears both at the top and inside each ItemsBean, and nothing here keeps
 * them equal. The caller must therefore fill each item's factoryId itself wherever it is needed.
 */
public class SaveMyMachineRequestBean {
    private String factoryId;
    /**
     * Null until set; the list given to setItems is the one returned by getItems.
     */
    private List<SaveMyMachineRequestBean.ItemsBean> items;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public List<SaveMyMachineRequestBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<SaveMyMachineRequestBean.ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String attrId;
        private String attrValueId;
        private String factoryId;

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getAttrValueId() {
            return attrValueId;
        }

        public void setAttrValueId(String attrValueId) {
            this.attrValueId = attrValueId;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }
    }
}
