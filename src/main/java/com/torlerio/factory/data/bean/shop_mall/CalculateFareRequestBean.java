/*
 * Carries a fare calculation request: the receiving city and province ids as strings, plus a list
 * of ParamItem entries.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class CalculateFareRequestBean {

    /**
     * The city and province ids are separate strings set independently, and nothing here checks
     * that the city lies in the province.
     */
    private String receiptAreaCityId;
    private String receiptAreaProvinceId;
    /**
     * The params list is kept by reference, so edits made to it after setParams appear in the
     * request.
     */
    private List<ParamItem> params;

    public String getReceiptAreaCityId() {
        return receiptAreaCityId;
    }

    public void setReceiptAreaCityId(String receiptAreaCityId) {
        this.receiptAreaCityId = receiptAreaCityId;
    }

    public String getReceiptAreaProvinceId() {
        return receiptAreaProvinceId;
    }

    public void setReceiptAreaProvinceId(String receiptAreaProvinceId) {
        this.receiptAreaProvinceId = receiptAreaProvinceId;
    }

    public List<ParamItem> getParams() {
        return params;
    }

    public void setParams(List<ParamItem> params) {
        this.params = params;
    }
}
