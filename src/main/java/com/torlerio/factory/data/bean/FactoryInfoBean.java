/*
 * Holds one account profile: nickname, photo, account, platform transfer account details, package
 * and expiry strings, a role type, and three nested objects (a CustomerManagerEntityBean, a
 * FactoryBean and a Token). Nested values are reached by chaining, such as
 * getFactory().getFactoryName() or getToken().getAccess_token(). Each link in such a chain is null
 * until set, so callers must check each one. No member validates or converts its value.
 */
package com.torlerio.factory.data.bean;

public class FactoryInfoBean {
    private String nickName;
    private String photo;
    /**
     * The three platformPublicTransferAccount fields are separate strings, and nothing here checks
     * that the bank name, account name and number are all set together.
     */
    private String platformPublicTransferAccountBankName;
    private String platformPublicTransferAccountName;
    private String platformPublicTransferAccountNo;
    private String account;
    /**
     * Null until set, so reading its fields through getCustomerManagerEntity() needs a null check
     * first.
     */
    private CustomerManagerEntityBean customerManagerEntity;
    /**
     * A raw string, so comparing it to another date works only as text unless the caller parses
     * it.
     */
    private String expireDate;
    /**
     * Null until set, so getFactory() must be checked before its getters are used.
     */
    private FactoryInfoBean.FactoryBean factory;
    private String packageType;
    /**
     * Kept as a separate string from token. Setting one never touches the other.
     */
    private String rongcloudToken;
    /**
     * Defaults to 0 when unset, so an unset value looks the same as a real role code of 0.
     */
    private int salerRoleType;
    /**
     * The token string sits inside a nested object, so reading it takes
     * getToken().getAccess_token(), which throws NullPointerException when token is null.
     */
    private FactoryInfoBean.Token token;
    private String userId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPlatformPublicTransferAccountBankName() {
        return platformPublicTransferAccountBankName;
    }

    public void setPlatformPublicTransferAccountBankName(String platformPublicTransferAccountBankName) {
        this.platformPublicTransferAccountBankName = platformPublicTransferAccountBankName;
    }

    public String getPlatformPublicTransferAccountName() {
        return platformPublicTransferAccountName;
    }

    public void setPlatformPublicTransferAccountName(String platformPublicTransferAccountName) {
        this.platformPublicTransferAccountName = platformPublicTransferAccountName;
    }

    public String getPlatformPublicTransferAccountNo() {
        return platformPublicTransferAccountNo;
    }

    public void setPlatformPublicTransferAccountNo(String platformPublicTransferAccountNo) {
        this.platformPublicTransferAccountNo = platformPublicTransferAccountNo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public CustomerManagerEntityBean getCustomerManagerEntity() {
        return customerManagerEntity;
    }

    public void setCustomerManagerEntity(CustomerManagerEntityBean customerManagerEntity) {
        this.customerManagerEntity = customerManagerEntity;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public FactoryInfoBean.FactoryBean getFactory() {
        return factory;
    }

    public void setFactory(FactoryInfoBean.FactoryBean factory) {
        this.factory = factory;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getRongcloudToken() {
        return rongcloudToken;
    }

    public void setRongcloudToken(String rongcloudToken) {
        this.rongcloudToken = rongcloudToken;
    }

    public int getSalerRoleType() {
        return salerRoleType;
    }

    public void setSalerRoleType(int salerRoleType) {
        this.salerRoleType = salerRoleType;
    }

    public FactoryInfoBean.Token getToken() {
        return token;
    }

    public void setToken(FactoryInfoBean.Token token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Holds the factory's own profile as strings plus one int status. Every accessor stores or
     * returns the value unchanged.
     */
    public static class FactoryBean {
        private String address;
        private String customerServiceName;
        private String customerServicePhone;
        private String factoryName;
        /**
         * Defaults to 0 when unset. No other field here reads it.
         */
        private int factoryStatus;
        /**
         * contactPhone and customerServicePhone are independent fields, and either can be set
         * without the other.
         */
        private String contactPhone;
        private String factoryFullName;
        private String factoryId;
        private String factoryLogo;
        private String taxCode;
        /**
         * Stored as given, with no format check.
         */
        private String userH5shareShorturl;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCustomerServiceName() {
            return customerServiceName;
        }

        public void setCustomerServiceName(String customerServiceName) {
            this.customerServiceName = customerServiceName;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public int getFactoryStatus() {
            return factoryStatus;
        }

        public void setFactoryStatus(int factoryStatus) {
            this.factoryStatus = factoryStatus;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getFactoryFullName() {
            return factoryFullName;
        }

        public void setFactoryFullName(String factoryFullName) {
            this.factoryFullName = factoryFullName;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        public String getTaxCode() {
            return taxCode;
        }

        public void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }

        public String getUserH5shareShorturl() {
            return userH5shareShorturl;
        }

        public void setUserH5shareShorturl(String userH5shareShorturl) {
            this.userH5shareShorturl = userH5shareShorturl;
        }
    }

    /**
     * Wraps a single access_token string.
     */
    public static class Token {
        /**
         * Named with an underscore, unlike the other fields, and its accessor pair follows that
         * spelling as getAccess_token and setAccess_token.
         */
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
