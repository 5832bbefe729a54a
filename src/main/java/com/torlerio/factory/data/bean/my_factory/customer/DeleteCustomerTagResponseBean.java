package com.torlerio.factory.data.bean.my_factory.customer;

/**
 * 删除标签
 */
public class DeleteCustomerTagResponseBean {

}
