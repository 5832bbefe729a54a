/*
 * Holds a paged list response: a list of category entries, a total count and a list of items, each
 * of which is also a multi-type list row. The category type comes from the same package. Items are
 * nested here and carry content, creation date, factory name and photo, id, picture, price, a
 * loaded flag and a row type.
 */
package com.torlerio.factory.data.bean.glass_circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetGlassCircleMainResponseBean {
    private List<GlassCircleHomeCategoryItem> classify;
    /**
     * The count is set from the response and is not computed from list, so the two can differ.
     */
    private int count;
    private List<GetGlassCircleMainResponseBean.GlassCircleItem> list;

    public List<GlassCircleHomeCategoryItem> getClassify() {
        return classify;
    }

    public void setClassify(List<GlassCircleHomeCategoryItem> classify) {
        this.classify = classify;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GetGlassCircleMainResponseBean.GlassCircleItem> getList() {
        return list;
    }

    public void setList(List<GetGlassCircleMainResponseBean.GlassCircleItem> list) {
        this.list = list;
    }

    public static class GlassCircleItem implements MultiItemEntity {
        /**
         * Starts as false and changes only through setLoaded. It is stored on the item object
         * itself, so its value lasts as long as that object does.
         */
        private boolean loaded;
        private String content;
        private String createDate;
        private String factoryName;
        private String factoryPhoto;
        private String id;
        private String picture;
        private String price;
        /**
         * Starts at 1, like the detail bean, so each item reports row type 1 unless setItemType is
         * called.
         */
        private int itemType = 1;

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getFactoryPhoto() {
            return factoryPhoto;
        }

        public void setFactoryPhoto(String factoryPhoto) {
            this.factoryPhoto = factoryPhoto;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
