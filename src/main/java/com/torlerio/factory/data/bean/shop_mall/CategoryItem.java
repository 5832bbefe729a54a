/*
 * Models one category node for a list: it holds ids, names and a picture, nests child categories
 * in cateList and carousel pictures in cateCarouselList, and carries view state in selected and
 * three index fields. getItemType returns type, so the type field alone decides which layout a
 * multi-type adapter uses. No method derives one field from another.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CategoryItem implements MultiItemEntity {
    private List<HomeCarousePicItem> cateCarouselList;
    private String cateId;
    private String categoryName;
    private int categoryOneIndex;
    private int currentIndex;
    /**
     * Set independently of cateList: a true flag with a null or empty list is possible, so code
     * that descends into children should check the list too.
     */
    private boolean hasChild;
    private String mainPic;
    private String name;
    /**
     * The three index fields are plain ints, 0 until set, with no link between them; no setter
     * updates another, so code that moves a selection must set each one it relies on.
     */
    private int previousIndex;
    private boolean selected;
    private int type;
    /**
     * Same type as the enclosing class, so categories can nest to any depth; null until set.
     */
    private List<CategoryItem> cateList;
    private String specialJump;

    public List<HomeCarousePicItem> getCateCarouselList() {
        return cateCarouselList;
    }

    public void setCateCarouselList(List<HomeCarousePicItem> cateCarouselList) {
        this.cateCarouselList = cateCarouselList;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryOneIndex() {
        return categoryOneIndex;
    }

    public void setCategoryOneIndex(int categoryOneIndex) {
        this.categoryOneIndex = categoryOneIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }

    public void setPreviousIndex(int previousIndex) {
        this.previousIndex = previousIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CategoryItem> getCateList() {
        return cateList;
    }

    public void setCateList(List<CategoryItem> cateList) {
        this.cateList = cateList;
    }

    public String getSpecialJump() {
        return specialJump;
    }

    public void setSpecialJump(String specialJump) {
        this.specialJump = specialJump;
    }

    /**
     * For example setType(3) makes this return 3, whatever cateList or hasChild hold.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
