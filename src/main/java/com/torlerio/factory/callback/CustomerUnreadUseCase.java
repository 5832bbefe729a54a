/*
 * Stores the unread count and pushes each new value to every registered output. Outputs are kept
 * without duplicates in a copy-on-write list, so they can be added or removed while a change is
 * being delivered.
 */
package com.torlerio.factory.callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the latest customer-service unread count and tells every registered output about each
 * change.
 */
public class CustomerUnreadUseCase implements ICustomerUnreadMsgCountInput {

    private final List<ICustomerUnreadMsgCountOutput> outputs = new CopyOnWriteArrayList<>();
    private volatile int unreadCount;

    @Override
    public void addOutput(ICustomerUnreadMsgCountOutput output) {
        if (output != null && !outputs.contains(output)) {
            outputs.add(output);
        }
    }

    @Override
    public void removeOutput(ICustomerUnreadMsgCountOutput output) {
        outputs.remove(output);
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void unreadCountChanged(int unreadCount) {
        // Negative counts are stored as 0, so -3 becomes 0, and outputs receive the clamped value.
        this.unreadCount = Math.max(0, unreadCount);
        for (ICustomerUnreadMsgCountOutput output : new ArrayList<>(outputs)) {
            output.onUnreadCountChanged(this.unreadCount);
        }
    }
}
