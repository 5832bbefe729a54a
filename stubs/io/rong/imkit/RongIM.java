// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM): the chat kit's entry point. It keeps the
// registered message types, row providers (text and image rows built in, the app's own added),
// listeners and user info, and opens the app's own conversation screen. Messages sent are kept in
// this install's message store and shown in their conversation (ConversationFragment); nothing is
// delivered to another party, and connect() finds no IM server (RC_NET_UNAVAILABLE). Messages from
// other parties arrive only through deliverFromServer, which stands for the IM server's push.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean userInfoCacheEnabled;

    private final List<IContainerItemProvider.MessageProvider<?>> messageTemplates = new ArrayList<>();
    private final List<IContainerItemProvider.ConversationProvider<?>> conversationTemplates = new ArrayList<>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private ConversationClickListener conversationClickListener;
    private OnSendMessageListener sendMessageListener;
    private UserInfo currentUserInfo;

    /** This install's message store: conversation key -> its messages, oldest first. */
    private final Map<String, List<Message>> conversations = new HashMap<>();
    private final List<ConversationObserver> observers = new ArrayList<>();
    private Object storeOwner;
    private int lastMessageId;

    /** Told when a conversation's messages change (the conversation screen redraws). */
    public interface ConversationObserver {
        void onConversationChanged(Conversation.ConversationType type, String targetId);
    }

    private RongIM() {
        messageTemplates.add(new TextMessageItemProvider());
        messageTemplates.add(new ImageMessageItemProvider());
    }

    public interface UserInfoProvider {
        /** The user's info, or null when it is not at hand yet (then refreshUserInfoCache later). */
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Registers a body type under its @MessageTag name. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                Log.i(TAG, "no IM server reachable, connection not made");
                notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    /** isCacheUserInfo: whether answers of the provider are kept for later look-ups. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        userInfoCacheEnabled = isCacheUserInfo;
    }

    private static void notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        RongIMClient.ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        messageTemplates.add(provider);
    }

    /** The provider that draws the body type: the last one registered for it, or null. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        for (int i = messageTemplates.size() - 1; i >= 0; i--) {
            ProviderTag tag = messageTemplates.get(i).getClass().getAnnotation(ProviderTag.class);
            if (tag != null && tag.messageContent() == type) {
                return messageTemplates.get(i);
            }
        }
        return null;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void addConversationObserver(ConversationObserver observer) {
        ownStore();
        observers.add(observer);
    }

    public void removeConversationObserver(ConversationObserver observer) {
        observers.remove(observer);
    }

    /** The conversation's messages, oldest first, at most count of the latest. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        List<Message> all = messages(type, targetId);
        List<Message> latest = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        callback.onSuccess(latest);
    }

    /**
     * The IM server's push: a message from senderUserId (another party) in the conversation
     * (type, senderUserId) arrives here. It is stored, shown in its conversation and handed to the
     * receive listener, on the main thread. Only a test, standing for the other party, calls this.
     */
    public static void deliverFromServer(final String senderUserId, final Conversation.ConversationType type,
                                         final MessageContent content) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain(senderUserId, type, content);
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
                message.setSenderUserId(senderUserId);
                message.setSentStatus(Message.SentStatus.RECEIVED);
                INSTANCE.store(message);
                RongIMClient.OnReceiveMessageListener listener = onReceiveMessageListener;
                if (listener != null) {
                    listener.onReceived(message, 0);
                }
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /** The messages of this install (a new application process starts with an empty store). */
    private List<Message> messages(Conversation.ConversationType type, String targetId) {
        ownStore();
        List<Message> list = conversations.get(key(type, targetId));
        return list == null ? Collections.<Message>emptyList() : list;
    }

    private void ownStore() {
        Object app = currentApplication();
        if (app != storeOwner) {
            storeOwner = app;
            conversations.clear();
            observers.clear();
        }
    }

    private void store(Message message) {
        ownStore();
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key, list);
        }
        message.setMessageId(++lastMessageId);
        message.setSentTime(System.currentTimeMillis());
        list.add(message);
        changed(message);
    }

    private void changed(Message message) {
        for (ConversationObserver observer : new ArrayList<>(observers)) {
            observer.onConversationChanged(message.getConversationType(), message.getTargetId());
        }
    }

    private static Object currentApplication() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<?> provider) {
        conversationTemplates.add(provider);
    }

    public void disconnect() {
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Disconnects and forgets the signed-in user. */
    public void logout() {
        currentUserInfo = null;
        userInfoCache.clear();
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** Cached info first, else the provider's answer (kept if caching is on), else null. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && userInfoCacheEnabled) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * The message is stored in its conversation (shown there at once, as sending), then marked
     * sent. It reaches no other party.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final Message toSend = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (toSend == null) {
            return;
        }
        toSend.setMessageDirection(Message.MessageDirection.SEND);
        toSend.setSenderUserId(currentUserInfo == null ? null : currentUserInfo.getUserId());
        toSend.setSentStatus(Message.SentStatus.SENDING);
        store(toSend);
        if (callback != null) {
            callback.onAttached(toSend);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                toSend.setSentStatus(Message.SentStatus.SENT);
                changed(toSend);
                if (callback != null) {
                    callback.onSuccess(toSend);
                }
            }
        });
    }

    /**
     * Opens the app's conversation screen with
     * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=.. as its data.
     */
    public void startConversation(Context context, Conversation.ConversationType conversationType,
                                  String targetId, String title) {
        if (context == null || conversationType == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("context, conversation type and target id are required");
        }
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Uri uri = builder.build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
