/*
 * Collects the fields of an authentication submission: a license number, a list of
 * BusinessLicenseBean entries, a legal person name, an id number, an organization code, email or
 * mobile, short and full factory names, a contact phone and an int identification type. Apart from
 * toString, it only gets and sets these fields.
 */
package com.torlerio.factory.data.bean;

import java.util.List;

public class SubmitAuthenticationBean {
    private String businessLicenseNo;
    private String idNum;
    private List<BusinessLicenseBean> businessLicenseBeans;
    private String legalPersonName;
    private String organizationCode;
    private String emailOrMobile;
    private String factoryName;
    /**
     * Kept as an int; this class defines no named values for it.
     */
    private int identificationType;
    private String factoryFullName;
    private String contactPhone;

    public String getFactoryFullName() {
        return factoryFullName;
    }

    public void setFactoryFullName(String factoryFullName) {
        this.factoryFullName = factoryFullName;
    }

    public int getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(int identificationType) {
        this.identificationType = identificationType;
    }

    public List<BusinessLicenseBean> getBusinessLicenseBeans() {
        return businessLicenseBeans;
    }

    public void setBusinessLicenseBeans(List<BusinessLicenseBean> businessLicenseBeans) {
        this.businessLicenseBeans = businessLicenseBeans;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }


    public String getEmailOrMobile() {
        return emailOrMobile;
    }

    public void setEmailOrMobile(String emailOrMobile) {
        this.emailOrMobile = emailOrMobile;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    /**
     * Prints only five fields: the license list, license number, legal person name, id number and
     * identification type. The organization code, email or mobile, both factory names and the
     * contact phone are left out. The list prints through its own toString, so each
     * BusinessLicenseBean shows as its toString gives.
     */
    @Override
    public String toString() {
        return "SubmitAuthenticationBean{" +
                "businessLicenseBeans=" + businessLicenseBeans +
                ", businessLicenseNo='" + businessLicenseNo + '\'' +
                ", legalPersonName='" + legalPersonName + '\'' +
                ", idNum='" + idNum + '\'' +
                ", identificationType=" + identificationType +
                '}';
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
