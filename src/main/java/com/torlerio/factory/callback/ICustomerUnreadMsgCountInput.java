package com.torlerio.factory.callback;

/**
 * Holds the customer-service unread message count and passes each change on to the registered
 * outputs (screens showing a badge).
 */
public interface ICustomerUnreadMsgCountInput {
    void addOutput(ICustomerUnreadMsgCountOutput output);

    void removeOutput(ICustomerUnreadMsgCountOutput output);

    int getUnreadCount();

    void unreadCountChanged(int unreadCount);
}
