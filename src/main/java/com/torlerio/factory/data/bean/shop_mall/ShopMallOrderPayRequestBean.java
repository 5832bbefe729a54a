/*
 * Empty request bean with no fields, so it carries no data.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopMallOrderPayRequestBean {
}
