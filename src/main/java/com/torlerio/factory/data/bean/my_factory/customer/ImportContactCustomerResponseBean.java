/*
 * Declares no fields or methods of its own beyond those of Object.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

public class ImportContactCustomerResponseBean {

    /**
     * 未返回任何数据
     */
}
