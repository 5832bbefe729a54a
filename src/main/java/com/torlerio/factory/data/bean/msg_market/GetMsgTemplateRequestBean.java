/*
 * Empty request type with no fields, so an instance adds no parameters of its own.
 */
package com.torlerio.factory.data.bean.msg_market;

public class GetMsgTemplateRequestBean {
}
