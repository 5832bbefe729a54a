/*
 * Renders an OrderSuccessMsg as a conversation item and forwards taps to EventBus. newView
 * inflates the layout and stores a ViewHolder in the view's tag. bindView reads that holder back
 * to fill in the goods name, payment label and amount, so it only works on views built by newView.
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

@ProviderTag(messageContent = OrderSuccessMsg.class, showPortrait = false, showProgress = false, hide = true,
        showReadState = true)
public class OrderSuccessMsgProvider extends IContainerItemProvider.MessageProvider<OrderSuccessMsg> {

    /**
     * Holds the three TextViews looked up once in newView, so bindView does not call findViewById
     * on each bind.
     */
    class ViewHolder {
        TextView content_tv;
        TextView payType_tv;
        TextView payAmount_tv;
    }

    @Override
    public void bindView(View v, int position, OrderSuccessMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.content_tv.setText(content.getGoodsName());
        holder.payType_tv.setText(content.getGoodsName());
        // Concatenating the double gives, for example, 12.5 → "12.5元" and 100 → "100.0元".
        holder.payAmount_tv.setText(content.getPayAmount() + "元");
        // Replaces the text set two lines up for code 1 (cash), 2 (cash on delivery), 3 (credit)
        // or 4 (cash plus credit). Any other code leaves the goods name in this field.
        if (content.getPayMethod() == 1) {
            holder.payType_tv.setText("现金支付");
        } else if (content.getPayMethod() == 2) {
            holder.payType_tv.setText("货到付款");
        } else if (content.getPayMethod() == 3) {
            holder.payType_tv.setText("信用支付");
        } else if (content.getPayMethod() == 4) {
            holder.payType_tv.setText("现金+信用支付");
        }
    }

    @Override
    public Spannable getContentSummary(OrderSuccessMsg content) {
        // No summary text is given for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int i, OrderSuccessMsg content, UIMessage uiMessage) {
        // Wraps the tapped content so EventBus subscribers to EventBusMsg.RongMessage receive it.
        EventBus.getDefault().post(new EventBusMsg.RongMessage(content));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The null parent means the list's layout params are not applied at inflate time.
        View view = LayoutInflater.from(context).inflate(R.layout.order_success_msg_view, null);
        ViewHolder holder = new ViewHolder();
        holder.content_tv = (TextView) view.findViewById(R.id.content_tv);
        holder.payType_tv = (TextView) view.findViewById(R.id.payType_tv);
        holder.payAmount_tv = (TextView) view.findViewById(R.id.payAmount_tv);
        view.setTag(holder);
        return view;
    }

}
