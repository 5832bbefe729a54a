/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ShopMallCategoryBean {
}
