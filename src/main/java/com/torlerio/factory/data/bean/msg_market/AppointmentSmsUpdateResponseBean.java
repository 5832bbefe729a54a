/*
 * Empty response type with no fields, so it carries nothing beyond its type.
 */
package com.torlerio.factory.data.bean.msg_market;

public class AppointmentSmsUpdateResponseBean {
}
