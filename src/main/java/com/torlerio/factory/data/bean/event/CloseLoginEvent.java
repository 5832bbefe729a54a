/*
 * Empty marker type: an instance carries no data, and only its type signals the event.
 */
package com.torlerio.factory.data.bean.event;

public class CloseLoginEvent {
}
