package com.torlerio.factory.message;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlerio.factory.R;
import com.torlerio.factory.utils.EventBusMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.message.ImageMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Image messages in chats: the picture is loaded with Glide. A tap that the conversation's click
 * listener leaves to the row is posted as EventBusMsg.clickView; the conversation screen turns the
 * picture into a new order.
 */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false, showReadState = true)
public class MyImageMessageItemProvider extends ImageMessageItemProvider {

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        super.bindView(v, position, content, message);
        if (v instanceof ImageView) {
            Glide.with(v.getContext())
                    .load(content.getRemoteUri())
                    .apply(new RequestOptions().placeholder(R.mipmap.default_shop_mall)
                            .error(R.mipmap.default_shop_mall))
                    .into((ImageView) v);
        }
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        if (content == null || content.getRemoteUri() == null) {
            return;
        }
        EventBus.getDefault().post(new EventBusMsg.clickView(view, content));
    }
}
