/*
 * Renders an OverdueBillMsg as a conversation item and forwards taps to EventBus. newView inflates
 * the layout and stores a ViewHolder in the view's tag. bindView reads that holder back to show
 * the repayment time and amount, so it needs views created by newView.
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

@ProviderTag(messageContent = OverdueBillMsg.class, showPortrait = false, showProgress = false, hide = true,
        showReadState = true, showSummaryWithName = false)
public class OverdueBillMsgProvider extends IContainerItemProvider.MessageProvider<OverdueBillMsg> {

    /**
     * Caches the TextViews found in newView. The field names must match the ids used there.
     */
    class ViewHolder {
        TextView centent_tv;
        TextView payAmount_tv;
        TextView repaymentTime_tv;
    }

    @Override
    public void bindView(View v, int position, OverdueBillMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Set to the empty string on every bind, so a recycled view never keeps text from an
        // earlier message.
        holder.centent_tv.setText("");
        holder.repaymentTime_tv.setText(content.getRepaymentTime());
        // The double is concatenated as is, so 250 shows as "250.0元" and 19.99 as "19.99元".
        holder.payAmount_tv.setText(content.getPayAmount()+"元");
    }

    @Override
    public Spannable getContentSummary(OverdueBillMsg content) {
        // No summary text is given for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int i, OverdueBillMsg content, UIMessage uiMessage) {
        // EventBus subscribers to EventBusMsg.RongMessage receive the tapped content.
        EventBus.getDefault().post(new EventBusMsg.RongMessage(content));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent, so the list's layout params are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.overdue_bill_msg_view, null);
        ViewHolder holder = new ViewHolder();
        holder.centent_tv = (TextView) view.findViewById(R.id.centent_tv);
        holder.repaymentTime_tv = (TextView) view.findViewById(R.id.repaymentTime_tv);
        holder.payAmount_tv = (TextView) view.findViewById(R.id.payAmount_tv);
        view.setTag(holder);
        return view;
    }

}
