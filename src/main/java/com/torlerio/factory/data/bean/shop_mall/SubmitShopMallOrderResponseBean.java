/*
 * Empty response bean with no fields, so there is nothing to read from it.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class SubmitShopMallOrderResponseBean {
}
