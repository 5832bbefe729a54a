package com.torlerio.factory.callback;

/** Receives the customer-service unread message count whenever it changes. */
public interface ICustomerUnreadMsgCountOutput {
    void onUnreadCountChanged(int unreadCount);
}
