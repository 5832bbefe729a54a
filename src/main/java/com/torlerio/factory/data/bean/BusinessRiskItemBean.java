/*
 * One risk-type row for a multi-type list, carrying a risk id, a type id and name, and three order
 * counts as strings. The count getters return "0" and getRiskId returns "" when TextUtils.isEmpty
 * reports the stored value empty, so views can show them without checks. getTypeName has no such
 * default.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.utils.TextUtils;

import java.io.Serializable;

public class BusinessRiskItemBean implements MultiItemEntity, Serializable {
    private String riskId;
    private int typeId;
    private String typeName;
    private String warningOrderNum;//预警订单数量
    private String preRiskOrderNum;//预风险单数量
    private String preWarningOrderNum;//预预警订单数量


    //建立本地的Item 设置type设配区分
    private int type = 0;


    @Override
    public int getItemType() {
        return type;
    }

    public String getRiskId() {
        if (TextUtils.isEmpty(riskId)){
            return "";
        }
        return riskId;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * A value that TextUtils.isEmpty treats as empty yields "0", while "5" is returned unchanged.
     */
    public String getWarningOrderNum() {
        if (TextUtils.isEmpty(warningOrderNum)){
            return "0";
        }
        return warningOrderNum;
    }

    public void setWarningOrderNum(String warningOrderNum) {
        this.warningOrderNum = warningOrderNum;
    }

    public String getPreRiskOrderNum() {
        if (TextUtils.isEmpty(preRiskOrderNum)){
            return "0";
        }
        return preRiskOrderNum;
    }

    public void setPreRiskOrderNum(String preRiskOrderNum) {
        this.preRiskOrderNum = preRiskOrderNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPreWarningOrderNum() {
        if (TextUtils.isEmpty(preWarningOrderNum)){
            return "0";
        }
        return preWarningOrderNum;
    }

    public void setPreWarningOrderNum(String preWarningOrderNum) {
        this.preWarningOrderNum = preWarningOrderNum;
    }
}
