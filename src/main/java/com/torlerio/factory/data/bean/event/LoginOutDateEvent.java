/*
 * Marker event with no fields, so the event type alone carries its meaning.
 */
package com.torlerio.factory.data.bean.event;

public class LoginOutDateEvent {
}
