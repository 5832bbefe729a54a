/*
 * Renders OrderConfirmationMsg rows as a horizontal card: a 60 dp goods picture on the left and
 * four text lines on the right. newView builds the views in code and keeps them in a ViewHolder as
 * the card's tag. bindView reads that holder and fills the title, amount, picture count, status
 * and image for each message. Because cards are reused between rows, bindView sets the visibility
 * of the picture-count line in both cases. Taps are forwarded over EventBus.
 */
package com.torlerio.factory.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.utils.EventBusMsg;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.ScreenUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Draws an order card in the chat: goods picture with the number of pictures, the amount and the
 * order state. A tap is posted as EventBusMsg.RongMessage; the conversation screen opens the order.
 */
@ProviderTag(messageContent = OrderConfirmationMsg.class, showPortrait = true, showProgress = true,
        showReadState = true)
public class OrderConfirmationMsgProvider extends IContainerItemProvider.MessageProvider<OrderConfirmationMsg> {

    static class ViewHolder {
        ImageView goodsPic;
        TextView title;
        TextView amount;
        TextView picNum;
        TextView status;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // 10 dp in pixels, used for the card's padding and for the gap between picture and texts.
        int pad = ScreenUtil.dip2px(context, 10);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, pad);

        ViewHolder holder = new ViewHolder();
        holder.goodsPic = new ImageView(context);
        holder.goodsPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture is a fixed 60×60 dp square; CENTER_CROP fills it without distortion by
        // cutting off the excess.
        int size = ScreenUtil.dip2px(context, 60);
        card.addView(holder.goodsPic, new LinearLayout.LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        holder.title = text(context, 15, Color.parseColor("#333333"));
        holder.amount = text(context, 14, Color.parseColor("#FF5A00"));
        holder.picNum = text(context, 12, Color.parseColor("#999999"));
        holder.status = text(context, 12, Color.parseColor("#999999"));
        texts.addView(holder.title);
        texts.addView(holder.amount);
        texts.addView(holder.picNum);
        texts.addView(holder.status);
        // Width 0 with weight 1 lets the text column take all the width left after the picture and
        // padding.
        card.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        card.setTag(holder);
        return card;
    }

    /**
     * Builds one unstyled TextView with a text size in sp and a color; newView uses it for all
     * four text lines.
     */
    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    @Override
    public void bindView(View v, int position, OrderConfirmationMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.title.setText("订单确认");
        // String.valueOf renders 12 as "12.0", and 10,000,000 or more in E notation such as
        // "1.0E7", before NumberUtil.subZeroAndDot reshapes the text.
        holder.amount.setText("订单金额：¥" + NumberUtil.subZeroAndDot(String.valueOf(content.getAmount())));
        // For a count of 3 the line reads "共3张图片". A count of 0 or less hides the line, and the
        // VISIBLE above is needed again because a reused card may have hidden it.
        if (content.getGoodsPicNum() > 0) {
            holder.picNum.setVisibility(View.VISIBLE);
            holder.picNum.setText("共" + content.getGoodsPicNum() + "张图片");
        } else {
            holder.picNum.setVisibility(View.GONE);
        }
        // Only status 0 adds "待确认"; any other value shows the plain prompt.
        holder.status.setText(content.getOrderStatus() == 0 ? "待确认，点击查看订单详情" : "点击查看订单详情");
        // Glide's into() replaces any earlier request on this ImageView, so a reused card does not
        // keep loading the previous row's picture; the default picture shows while loading and on
        // failure.
        Glide.with(v.getContext()).load(content.getGoodsPic())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.default_shop_mall).error(R.mipmap.default_shop_mall))
                .into(holder.goodsPic);
    }

    @Override
    public Spannable getContentSummary(OrderConfirmationMsg content) {
        return new SpannableString("[订单]");
    }

    @Override
    public void onItemClick(View view, int i, OrderConfirmationMsg content, UIMessage uiMessage) {
        // The conversation screen subscribes to EventBusMsg.RongMessage and opens the order; the
        // provider posts the message unchanged.
        EventBus.getDefault().post(new EventBusMsg.RongMessage(content));
    }
}
