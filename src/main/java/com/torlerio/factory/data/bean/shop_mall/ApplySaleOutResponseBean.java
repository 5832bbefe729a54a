/*
 * Declares no fields or methods of its own, so an instance carries no data.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class ApplySaleOutResponseBean {

}
