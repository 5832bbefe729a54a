/*
 * Holds a category's goods list, its supplier rows and its attribute groups, and turns them into
 * filter rows. getAllList flattens the attribute groups into one list. The selection helpers then
 * read back the rows whose selected flag was set and produce comma-joined ids or the first chosen
 * supplier. The helpers take the list as an argument rather than reading the fields, so they work
 * on whatever list the caller has been flagging.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryProductResponseBean {
    private List<RecommendProductItem> goodsList;
    private List<SalerInfoList> salerInfo;
    private List<AttributeList> attrList;

    /**
     * The filter rows: for each attribute a header row (type 1) carrying its name, followed by its
     * value rows (type 0).
     */
    public List<AttributeItem> getAllList() {
        // A new list on each call, with new header objects each time. The value rows are the very
        // objects held in attrList, so flags set on them stay there.
        List<AttributeItem> rows = new ArrayList<>();
        if (attrList != null) {
            for (AttributeList attribute : attrList) {
                AttributeItem header = new AttributeItem();
                header.setType(1);
                header.setAttrName(attribute.getAttrName());
                rows.add(header);
                if (attribute.getList() != null) {
                    for (AttributeItem item : attribute.getList()) {
                        // Writes into the shared item, so after this call each value inside
                        // attrList itself reports type 0.
                        item.setType(0);
                        rows.add(item);
                    }
                }
            }
        }
        return rows;
    }

    /**
     * Comma-separated ids of the selected value rows, or "" when none is selected.
     */
    public String getSelectAttriIds(List<AttributeItem> items) {
        StringBuilder ids = new StringBuilder();
        if (items != null) {
            for (AttributeItem item : items) {
                // Type 0 skips header rows. A selected row with a null id is dropped without an
                // empty slot, so rows header, 3 selected, 5 unselected, 7 selected give "3,7".
                if (item.getType() == 0 && item.isSelected() && item.getId() != null) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(item.getId());
                }
            }
        }
        return ids.toString();
    }

    /**
     * Comma-separated ids of the selected supplier rows, or "" when none is selected.
     */
    public String getSelectSupplierIds(List<SalerInfoList> salers) {
        StringBuilder ids = new StringBuilder();
        if (salers != null) {
            for (SalerInfoList saler : salers) {
                // Only rows whose item type is 0 count as suppliers.
                if (saler.getItemType() == 0 && saler.isSelected() && saler.getId() != null) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(saler.getId());
                }
            }
        }
        return ids.toString();
    }

    /**
     * The first selected supplier row, or null when none is selected.
     */
    public SalerInfoList getSelectSupplier(List<SalerInfoList> salers) {
        if (salers != null) {
            for (SalerInfoList saler : salers) {
                // Unlike getSelectSupplierIds, a selected row with a null id still qualifies here.
                if (saler.getItemType() == 0 && saler.isSelected()) {
                    return saler;
                }
            }
        }
        return null;
    }

    public List<RecommendProductItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<RecommendProductItem> goodsList) {
        this.goodsList = goodsList;
    }

    public List<SalerInfoList> getSalerInfo() {
        return salerInfo;
    }

    public void setSalerInfo(List<SalerInfoList> salerInfo) {
        this.salerInfo = salerInfo;
    }

    public List<AttributeList> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<AttributeList> attrList) {
        this.attrList = attrList;
    }
}
