/*
 * Renders a PromoteGoodsBuyMsg as a conversation item and forwards taps to EventBus. newView
 * inflates the layout and stores a ViewHolder in the view's tag. bindView only reads the holder
 * back, so the item shows the inflated layout with no values filled in.
 */
package com.torlerio.factory.message;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.utils.EventBusMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.greenrobot.eventbus.EventBus;

@ProviderTag(messageContent = PromoteGoodsBuyMsg.class, showPortrait = false, showProgress = false, hide = true, showReadState = true, showSummaryWithName = false)
public class PromoteGoodsBuyMsgProvider extends IContainerItemProvider.MessageProvider<PromoteGoodsBuyMsg> {

    /**
     * None of these fields is assigned in newView, so each stays null.
     */
    class ViewHolder {
        TextView content_tv;
        TextView repaymentTime_tv;
        TextView payAmount_tv;
    }

    @Override
    public void bindView(View v, int position, PromoteGoodsBuyMsg content, UIMessage message) {
        // Fetches the holder but sets no text, so the layout looks the same for every message.
        ViewHolder holder = (ViewHolder) v.getTag();
    }

    @Override
    public Spannable getContentSummary(PromoteGoodsBuyMsg content) {
        // No summary text is given for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, PromoteGoodsBuyMsg content, UIMessage message) {
        // The tapped content reaches EventBus subscribers to EventBusMsg.RongMessage.
        EventBus.getDefault().post(new EventBusMsg.RongMessage(content));
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the list's layout params are not applied at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.promote_goodsbuy_msg_view, null);
        ViewHolder holder = new ViewHolder();
        view.setTag(holder);
        return view;
    }

}
