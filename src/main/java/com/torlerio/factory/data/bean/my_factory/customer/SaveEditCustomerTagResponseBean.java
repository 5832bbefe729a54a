/*
 * Declares no fields or methods of its own, so an instance carries nothing.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

public class SaveEditCustomerTagResponseBean {

    /**
     * 不需要返回数据
     */
}
