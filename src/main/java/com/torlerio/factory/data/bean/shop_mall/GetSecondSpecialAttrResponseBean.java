/*
 * Models a reply whose data is a list of attribute groups, each with a key, a key picture, an id
 * and a list of attribute values. Both the group and each value implement MultiItemEntity with
 * their own settable itemType field, so a multi-item adapter can render groups and values with
 * different layouts. Each value also keeps a selectFlag and five text slots, attrValue through
 * attrValue4. Unlike the goods beans, data here is a list itself rather than a wrapper object.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetSecondSpecialAttrResponseBean {
    private int code;
    /**
     * A bare list rather than a wrapper, so there is no total count. It is null until setData
     * runs.
     */
    private List<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean> getData() {
        return data;
    }

    public void setData(List<GetSecondSpecialAttrResponseBean.SecondSpecialAttrDataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class SecondSpecialAttrDataBean implements MultiItemEntity {
        private String attrKey;
        private String attrKeyPic;
        /**
         * The values that belong to this group; null when the reply leaves it out.
         */
        private List<AttrValueEntityListBean> attrValueEntityList;
        private String id;
        /**
         * Read only through getItemType. It defaults to 0, so a group and its values share view
         * type 0 unless setItemType gives them different numbers.
         */
        private int itemType;

        public String getAttrKey() {
            return attrKey;
        }

        public void setAttrKey(String attrKey) {
            this.attrKey = attrKey;
        }

        public String getAttrKeyPic() {
            return attrKeyPic;
        }

        public void setAttrKeyPic(String attrKeyPic) {
            this.attrKeyPic = attrKeyPic;
        }

        public List<AttrValueEntityListBean> getAttrValueEntityList() {
            return attrValueEntityList;
        }

        public void setAttrValueEntityList(List<AttrValueEntityListBean> attrValueEntityList) {
            this.attrValueEntityList = attrValueEntityList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the stored itemType field rather than working out a type from the content.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public static class AttrValueEntityListBean implements MultiItemEntity {
            /**
             * Defaults to false. Setting it to true on one value does not clear it on any other,
             * so several values in a group can be flagged at once.
             */
            private boolean selectFlag;
            private String attrId;
            private String attrValue;
            private String attrValue1;
            private String attrValue2;
            private String attrValue3;
            private String attrValue4;
            private String id;
            /**
             * Separate from the group's itemType. Both must be set to different numbers if the two
             * kinds are to get different view types.
             */
            private int itemType;

            public boolean getSelectFlag() {
                return selectFlag;
            }

            public void setSelectFlag(boolean selectFlag) {
                this.selectFlag = selectFlag;
            }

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

            public String getAttrValue1() {
                return attrValue1;
            }

            public void setAttrValue1(String attrValue1) {
                this.attrValue1 = attrValue1;
            }

            public String getAttrValue2() {
                return attrValue2;
            }

            public void setAttrValue2(String attrValue2) {
                this.attrValue2 = attrValue2;
            }

            public String getAttrValue3() {
                return attrValue3;
            }

            public void setAttrValue3(String attrValue3) {
                this.attrValue3 = attrValue3;
            }

            public String getAttrValue4() {
                return attrValue4;
            }

            public void setAttrValue4(String attrValue4) {
                this.attrValue4 = attrValue4;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
