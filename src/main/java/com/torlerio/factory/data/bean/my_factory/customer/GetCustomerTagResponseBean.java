/*
 * Response listing customer tags, each a CustomerTag with a name, id, user count and a type that
 * doubles as the adapter view type. CustomerTag is Serializable and Comparable by name, and it is
 * reused for the tags list in the customer detail response.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class GetCustomerTagResponseBean {
    private List<GetCustomerTagResponseBean.CustomerTag> list;

    public List<GetCustomerTagResponseBean.CustomerTag> getList() {
        return list;
    }

    public void setList(List<GetCustomerTagResponseBean.CustomerTag> list) {
        this.list = list;
    }

    public static class CustomerTag implements MultiItemEntity, Serializable, Comparable<CustomerTag> {
        private String tagName;
        private int type;
        private String id;
        private String userCount;

        /**
         * A null name counts as "", so it sorts first, and ordering follows char values, for
         * example "Z" before "b". A null argument throws NullPointerException.
         */
        @Override
        public int compareTo(CustomerTag o) {
            String a = tagName == null ? "" : tagName;
            String b = o.tagName == null ? "" : o.tagName;
            return a.compareTo(b);
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }

        /**
         * Returns type, so setType also sets the view type.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
