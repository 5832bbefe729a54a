/*
 * Holds a nested search-order result: a list of named groups, each with a list of items giving a
 * display colour, name, value, order number and parent value, all stored as strings. The classes
 * only get and set values and derive or check nothing. A list reads as null until its setter is
 * called.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class SearchOrderItemBean {
    /**
     * Outer list of groups. It stays null until setList is called, so callers should check for
     * null before iterating.
     */
    private List<SearchOrderItemBean.SearchOrderListItem> list;

    public List<SearchOrderItemBean.SearchOrderListItem> getList() {
        return list;
    }

    public void setList(List<SearchOrderItemBean.SearchOrderListItem> list) {
        this.list = list;
    }

    /**
     * One named group. Its items list is likewise null until setItems is called.
     */
    public static class SearchOrderListItem {
        private List<SearchOrderItemBean.SearchOrderListItem.Item> items;
        private String name;

        public List<SearchOrderItemBean.SearchOrderListItem.Item> getItems() {
            return items;
        }

        public void setItems(List<SearchOrderItemBean.SearchOrderListItem.Item> items) {
            this.items = items;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Leaf entry. Every field, orderNum included, is a String, so any numeric ordering or
         * comparison needs parsing by the caller.
         */
        public static class Item {
            private String bgColor;
            private String itemName;
            private String itemValue;
            private String orderNum;
            private String parentValue;

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getItemValue() {
                return itemValue;
            }

            public void setItemValue(String itemValue) {
                this.itemValue = itemValue;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getParentValue() {
                return parentValue;
            }

            public void setParentValue(String parentValue) {
                this.parentValue = parentValue;
            }
        }
    }
}
