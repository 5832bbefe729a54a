/*
 * Extends the RongIM conversation list adapter to adjust each conversation before the base class
 * binds it. Discussion conversations are set to remind-only unread display, and the shown content
 * may be replaced by mContent. The left avatar is set to a fixed head icon.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlerio.factory.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class ConversationListAdapterEx extends ConversationListAdapter {

    private Context mContext;
    private View groupView;
    private int mGroupNotifyUnReadCount = 0;
    private String mContent ;

    public ConversationListAdapterEx(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    /**
     * @param view     会话条目视图
     * @param position rong会话列表id
     * @param data     rong会话model
     */
    @Override
    protected void bindView(View view, int position, UIConversation data) {
        // Null data skips the adjustments but is still passed to super.bindView.
        if (data != null) {
            //会话类型---单聊，群聊
            if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
            }
            // The model is changed before super.bindView runs, so the base binding sees the new
            // unread type and content. A null or empty mContent keeps the original content.
            if (isGroupApplyMessage(data)) {
                if (!TextUtils.isEmpty(mContent))
                    data.setConversationContent(new SpannableString(mContent));
            }
            ((ImageView)view.findViewById(R.id.rc_left)).setImageResource(R.mipmap.jmui_head_icon);
        }
        super.bindView(view, position, data);
    }
    private boolean isGroupApplyMessage(UIConversation data) {
        // Any non-null content passes the instanceof test, so this returns true unless the message
        // content is null.
        MessageContent message = data.getMessageContent();
        if (message != null) {
            return message instanceof MessageContent;
        }
        return false;

    }

}
