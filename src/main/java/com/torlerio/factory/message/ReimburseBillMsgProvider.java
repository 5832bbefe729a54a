/*
 * Renders a ReimburseBillMsg as a conversation item and forwards taps to EventBus. newView
 * inflates the layout and stores a ViewHolder in the view's tag. bindView reads that holder back
 * to show the amount and repayment time, so it only works on views made by newView.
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

@ProviderTag(messageContent = ReimburseBillMsg.class, showPortrait = false, showProgress = false, hide = true, showReadState = true, showSummaryWithName = false)
public class ReimburseBillMsgProvider extends IContainerItemProvider.MessageProvider<ReimburseBillMsg> {

    /**
     * Holds the TextViews looked up in newView, so binding does not search the view tree.
     */
    class ViewHolder {
        TextView content_tv;
        TextView repaymentTime_tv;
        TextView payAmount_tv;
    }

    @Override
    public void bindView(View v, int position, ReimburseBillMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Cleared on every bind, so a reused view drops any earlier text.
        holder.content_tv.setText("");
        // The double is concatenated directly, so 80 displays as "80.0元".
        holder.payAmount_tv.setText(content.getPayAmount() + "元");
        holder.repaymentTime_tv.setText(content.getRepaymentTime());
    }

    @Override
    public Spannable getContentSummary(ReimburseBillMsg content) {
        // No summary text is given for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ReimburseBillMsg content, UIMessage message) {
        // The tapped content goes to EventBus subscribers to EventBusMsg.RongMessage.
        EventBus.getDefault().post(new EventBusMsg.RongMessage(content));
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // No parent is passed, so the list's layout params are not applied at inflate time.
        View view = LayoutInflater.from(context).inflate(R.layout.reimburse_bill_msg_view, null);
        ViewHolder holder = new ViewHolder();
        holder.content_tv = (TextView) view.findViewById(R.id.content_tv);
        holder.payAmount_tv = (TextView) view.findViewById(R.id.payAmount_tv);
        holder.repaymentTime_tv = (TextView) view.findViewById(R.id.repaymentTime_tv);
        view.setTag(holder);
        return view;
    }

}
