/*
 * Wraps a status code, a message and a list of FirstSpecialAttrDataBean groups, each holding a
 * list of AttrValueEntityListBean values. A value has its own id, an attrId, a text value, a
 * picture string, an ifJump int and an item type, and implements MultiItemEntity so a multi-type
 * adapter can show it directly. Nothing here filters, sorts or checks the values.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetFirstSpecialAttrResponseBean {
    private int code;
    /**
     * A list of groups, each with a list of values, so reaching one value takes two levels; either
     * list may be null until set.
     */
    private List<GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean> getData() {
        return data;
    }

    public void setData(List<GetFirstSpecialAttrResponseBean.FirstSpecialAttrDataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class FirstSpecialAttrDataBean {
        private List<AttrValueEntityListBean> attrValueEntityList;

        public List<AttrValueEntityListBean> getAttrValueEntityList() {
            return attrValueEntityList;
        }

        public void setAttrValueEntityList(List<AttrValueEntityListBean> attrValueEntityList) {
            this.attrValueEntityList = attrValueEntityList;
        }

        public static class AttrValueEntityListBean implements MultiItemEntity {
            private String attrId;
            private String attrValue;
            private String attrValuePic;
            /**
             * The value's own id, separate from attrId; nothing in this class links the two.
             */
            private String id;
            /**
             * An int whose values are not interpreted in this class; if never set it reads 0.
             */
            private int ifJump;
            private int itemType;

            public String getAttrId() {
                return attrId;
            }

            public void setAttrId(String attrId) {
                this.attrId = attrId;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getAttrValuePic() {
                return attrValuePic;
            }

            public void setAttrValuePic(String attrValuePic) {
                this.attrValuePic = attrValuePic;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIfJump() {
                return ifJump;
            }

            public void setIfJump(int ifJump) {
                this.ifJump = ifJump;
            }

            /**
             * Returns the value from setItemType, 0 by default.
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
}
