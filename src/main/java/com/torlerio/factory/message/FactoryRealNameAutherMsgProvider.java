/*
 * Renders FactoryRealNameAutherMsg rows as a two-line card built in code. newView creates the card
 * and parks its TextViews in a ViewHolder as the view tag. bindView pulls them back out to write
 * the fixed title and a sentence built from the nickname and real name. getContentSummary gives
 * the conversation list a constant label, and onItemClick forwards the message over EventBus.
 */
package com.torlerio.factory.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.utils.EventBusMsg;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TextUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Draws the notice that a customer passed real-name authentication. A tap is posted as EventBusMsg.RongMessage.
 */
@ProviderTag(messageContent = FactoryRealNameAutherMsg.class, showPortrait = false, showProgress = false, showReadState = true)
public class FactoryRealNameAutherMsgProvider extends IContainerItemProvider.MessageProvider<FactoryRealNameAutherMsg> {

    static class ViewHolder {
        TextView title;
        TextView content;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // 10 dp in pixels for the device's density, applied as equal padding on every side of the
        // card.
        int pad = ScreenUtil.dip2px(context, 10);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        holder.title.setTextColor(Color.parseColor("#333333"));
        holder.content = new TextView(context);
        holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.content.setTextColor(Color.parseColor("#666666"));
        card.addView(holder.title);
        card.addView(holder.content);
        // The tag is the only link between the card and its TextViews; bindView depends on it
        // being a ViewHolder.
        card.setTag(holder);
        return card;
    }

    private static String orDash(String s) {
        // Keeps empty values from leaving a gap in the sentence: with nickname "abc" and an empty
        // real name, the body reads "客户 abc 已通过实名认证，真实姓名：-".
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    @Override
    public void bindView(View v, int position, FactoryRealNameAutherMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.title.setText("客户实名认证成功通知");
        holder.content.setText("客户 " + orDash(content.getNickName()) + " 已通过实名认证，真实姓名：" + orDash(content.getRealName()));
    }

    @Override
    public Spannable getContentSummary(FactoryRealNameAutherMsg content) {
        // The summary does not use the message's fields, so every notice of this kind shows the
        // same text in the conversation list.
        return new SpannableString("[客户实名认证成功通知]");
    }

    @Override
    public void onItemClick(View view, int i, FactoryRealNameAutherMsg content, UIMessage uiMessage) {
        // A tap only posts the message; what opens, if anything, is up to the subscriber of
        // EventBusMsg.RongMessage.
        EventBus.getDefault().post(new EventBusMsg.RongMessage(content));
    }
}
