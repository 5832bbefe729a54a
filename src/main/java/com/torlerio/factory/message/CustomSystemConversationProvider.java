package com.torlerio.factory.message;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * Conversation-list row for system conversations (the platform's notices): drawn like a private
 * conversation, titled "系统消息" when the sender has no name of its own.
 */
@ConversationProviderTag(conversationType = "system", portraitPosition = 1)
public class CustomSystemConversationProvider extends PrivateConversationProvider {

    @Override
    public String getTitle(String id) {
        String title = super.getTitle(id);
        return title == null || title.equals(id) ? "系统消息" : title;
    }
}
