/*
 * Holds four strings, headPic, id, zcCustomerId and zcCustomerServiceEnterpriseNum, each read and
 * written through a matching getter and setter with no validation or conversion. FactoryInfoBean
 * embeds one of these as its customerManagerEntity.
 */
package com.torlerio.factory.data.bean;

public class CustomerManagerEntityBean {
    /**
     * All four fields are null until they are set, and the getters return whatever was last
     * stored, including null or an empty string.
     */
    private String headPic;
    private String id;
    private String zcCustomerId;
    private String zcCustomerServiceEnterpriseNum;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZcCustomerId() {
        return zcCustomerId;
    }

    public void setZcCustomerId(String zcCustomerId) {
        this.zcCustomerId = zcCustomerId;
    }

    public String getZcCustomerServiceEnterpriseNum() {
        return zcCustomerServiceEnterpriseNum;
    }

    public void setZcCustomerServiceEnterpriseNum(String zcCustomerServiceEnterpriseNum) {
        this.zcCustomerServiceEnterpriseNum = zcCustomerServiceEnterpriseNum;
    }
}
