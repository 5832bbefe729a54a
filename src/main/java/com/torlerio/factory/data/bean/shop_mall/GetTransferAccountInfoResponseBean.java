/*
 * Holds the bank name, account number and account name of a platform public transfer account, each
 * as a string.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class GetTransferAccountInfoResponseBean  {

    private String platformPublicTransferAccountBankName;
    /**
     * The account number is a String rather than a numeric type, so leading zeros and long runs of
     * digits are kept exactly as given.
     */
    private String platformPublicTransferAccountNo;
    /**
     * The three fields are set independently and nothing here keeps them consistent, so an
     * instance can carry an account name without a number.
     */
    private String platformPublicTransferAccountName;

    public String getPlatformPublicTransferAccountBankName() {
        return platformPublicTransferAccountBankName;
    }

    public void setPlatformPublicTransferAccountBankName(String platformPublicTransferAccountBankName) {
        this.platformPublicTransferAccountBankName = platformPublicTransferAccountBankName;
    }

    public String getPlatformPublicTransferAccountNo() {
        return platformPublicTransferAccountNo;
    }

    public void setPlatformPublicTransferAccountNo(String platformPublicTransferAccountNo) {
        this.platformPublicTransferAccountNo = platformPublicTransferAccountNo;
    }

    public String getPlatformPublicTransferAccountName() {
        return platformPublicTransferAccountName;
    }

    public void setPlatformPublicTransferAccountName(String platformPublicTransferAccountName) {
        this.platformPublicTransferAccountName = platformPublicTransferAccountName;
    }
}
