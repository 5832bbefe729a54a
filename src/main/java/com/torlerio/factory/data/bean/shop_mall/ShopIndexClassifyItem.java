/*
 * Holds one category entry for a shop index list: its name, two ids, an icon, a title picture and
 * the goods to show under it, plus a last-item flag and a view type. It implements MultiItemEntity
 * so a multi-type BaseRecyclerViewAdapterHelper adapter can pick the row layout from
 * getItemType(), and every accessor stores or returns its field unchanged, with no checks.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopIndexClassifyItem implements MultiItemEntity {
    private String classifyName;
    /**
     * Nothing in this class sets or derives the flag, so it stays false until a caller or a
     * deserializer sets it.
     */
    private boolean lastItem;
    private String classifyId;
    private List<RecommendProductItem> goodsInfo;
    private String icon;
    private String id;
    private String titlePic;
    private int itemType;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public List<RecommendProductItem> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<RecommendProductItem> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
