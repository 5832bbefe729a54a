/*
 * Holds lens choices grouped under labels, together with craft prices for hole drilling and angle
 * grinding. A ChooseGlassBean owns a list of GlassList groups, each pairing a label with its Glass
 * items, plus one Craft. GlassList and Craft are non-static inner classes and need an enclosing
 * ChooseGlassBean to be created. Glass is a static nested class that can be built and serialized
 * on its own.
 */
package com.torlerio.factory.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChooseGlassBean {
    List<GlassList> glass;
    Craft craft;

    public List<GlassList> getGlass() {
        return glass;
    }

    public void setGlass(List<GlassList> glass) {
        this.glass = glass;
    }

    public Craft getCraft() {
        return craft;
    }

    public void setCraft(Craft craft) {
        this.craft = craft;
    }

    /**
     * Non-static, so each group holds a reference to its enclosing ChooseGlassBean; getList
     * returns this same list object rather than a copy.
     */
    public class GlassList {
        String label;
        List<Glass> list;

        public List<Glass> getList() {
            return list;
        }

        public void setList(List<Glass> list) {
            this.list = list;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Both prices are strings and stay null if never set, so any arithmetic on them needs parsing
     * first.
     */
    public class Craft {
        String holePrice;  // 打孔的价格
        String anglePrice;  // 磨角的价格
        String shopSalerId;

        public String getShopSalerId() {
            return shopSalerId;
        }

        public void setShopSalerId(String shopSalerId) {
            this.shopSalerId = shopSalerId;
        }

        public String getHolePrice() {
            return holePrice;
        }

        public void setHolePrice(String holePrice) {
            this.holePrice = holePrice;
        }

        public String getAnglePrice() {
            return anglePrice;
        }

        public void setAnglePrice(String anglePrice) {
            this.anglePrice = anglePrice;
        }
    }


    /**
     * Serializable, so a single Glass can be written out alone. Java serialization also writes
     * glassSizes, so every element in that list must be serializable when the object is written.
     */
    public static class Glass implements Serializable {
        String glassTypeName;
        String id;
        String spuName;
        String glassTypeId;
        String spuMainPic;
        /**
         * Kept as a string, so sorting on it directly is lexical: "10" comes before "9" unless the
         * values are parsed to numbers first.
         */
        String sort;
        String price;
        String productCycle;
        /**
         * Starts false for every new Glass and changes only through setFlag.
         */
        boolean flag = false;

        List<GlassSize> glassSizes;

        public String getGlassTypeName() {
            return glassTypeName;
        }

        public void setGlassTypeName(String glassTypeName) {
            this.glassTypeName = glassTypeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public String getGlassTypeId() {
            return glassTypeId;
        }

        public void setGlassTypeId(String glassTypeId) {
            this.glassTypeId = glassTypeId;
        }

        public String getSpuMainPic() {
            return spuMainPic;
        }

        public void setSpuMainPic(String spuMainPic) {
            this.spuMainPic = spuMainPic;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public List<GlassSize> getGlassSizes() {
            return glassSizes;
        }

        public void setGlassSizes(List<GlassSize> glassSizes) {
            this.glassSizes = glassSizes;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductCycle() {
            return productCycle;
        }

        public void setProductCycle(String productCycle) {
            this.productCycle = productCycle;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
