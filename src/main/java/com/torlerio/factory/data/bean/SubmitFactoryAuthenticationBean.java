/*
 * Mutable holder for the data a factory submits when registering and sending its verification
 * documents. It covers an id, a numeric identification type, naming details, organization
 * registration details and legal-person details. Each field is private, with a plain getter and
 * setter and no validation, so callers fill it one field at a time.
 */
package com.torlerio.factory.data.bean;

/**
 * @描述 注册并提交资料
 */

public class SubmitFactoryAuthenticationBean {

    private String id;
    /**
     * Primitive int, so a type that was never set reads as 0, while every String field here reads
     * as null.
     */
    private int identificationType;
    private String factoryName;
    private String organizationRegNo;
    private String organizationRegImg;
    private String emailOrMobile;
    private String legalName;
    private String legalIdentityCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(int identificationType) {
        this.identificationType = identificationType;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getOrganizationRegNo() {
        return organizationRegNo;
    }

    public void setOrganizationRegNo(String organizationRegNo) {
        this.organizationRegNo = organizationRegNo;
    }

    public String getOrganizationRegImg() {
        return organizationRegImg;
    }

    public void setOrganizationRegImg(String organizationRegImg) {
        this.organizationRegImg = organizationRegImg;
    }

    public String getEmailOrMobile() {
        return emailOrMobile;
    }

    public void setEmailOrMobile(String emailOrMobile) {
        this.emailOrMobile = emailOrMobile;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalIdentityCard() {
        return legalIdentityCard;
    }

    public void setLegalIdentityCard(String legalIdentityCard) {
        this.legalIdentityCard = legalIdentityCard;
    }
}
