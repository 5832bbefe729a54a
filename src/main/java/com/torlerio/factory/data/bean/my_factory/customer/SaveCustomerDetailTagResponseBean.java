/*
 * Declares no fields or methods of its own, so an instance holds no state.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

public class SaveCustomerDetailTagResponseBean {

    /**
     * 没有东西
     */
}
