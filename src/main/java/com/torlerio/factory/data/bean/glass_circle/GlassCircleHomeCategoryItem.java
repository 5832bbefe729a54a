/*
 * A category entry for the glass-circle home screen, holding a name, an id and a picture
 * reference, plus a view type for a multi-item list adapter.
 */
package com.torlerio.factory.data.bean.glass_circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GlassCircleHomeCategoryItem implements MultiItemEntity {
    private String classifyName;
    private String id;
    private String pic;
    private int itemType;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * The adapter library reads this to choose a layout. It returns 0 until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
