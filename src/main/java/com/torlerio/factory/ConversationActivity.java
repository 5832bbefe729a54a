/*
 * Hosts a private chat with one customer inside the messaging library's ConversationFragment and
 * adds order shortcuts around it. onCreate reads targetId and title from the launching intent's
 * data URI, starts the name lookup (getUserInfo, falling back to requestFactoryDetailInfo), points
 * the fragment at a private-conversation URI, and installs click and receive listeners on RongIM.
 * The unpaid-order banner is refreshed by getMemInfo on every resume and whenever an order-success
 * message arrives. EventBus subscribers, live between the register in onCreate and the unregister
 * in onDestroy, open order screens from image or order messages and send order confirmations
 * through RongIM. targetId is shared by all these paths and is passed on to each screen started
 * from onViewClicked.
 */
package com.torlerio.factory;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torlerio.factory.constants.Constants;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CustomerInfoBean;
import com.torlerio.factory.data.bean.FactoryMaterialSetRequestBean;
import com.torlerio.factory.data.bean.UnpaidNumBean;
import com.torlerio.factory.data.bean.UserInfoBean;
import com.torlerio.factory.data.bean.event.SendOrderMessageEvent;
import com.torlerio.factory.http.OkhttpManager;
import com.torlerio.factory.message.OrderConfirmationMsg;
import com.torlerio.factory.presenter.SubmitFactoryMaterialSetPresnter;
import com.torlerio.factory.ui.order.ImageOrderCreateActivity;
import com.torlerio.factory.utils.EventBusMsg;
import com.torlerio.factory.utils.OrderUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.StatusBarUtils;
import com.torlerio.factory.view.HeaderView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends FragmentActivity {
    /**
     * Title from the launch URI. It is used as the customer name handed to the order and billing
     * screens, not as the text in title_tv, which comes from the server lookups.
     */
    String title;
    /**
     * Customer id from the launch URI. It keys the conversation URI, both server lookups and the
     * extras of the screens started here, and it is null if the URI has no such parameter.
     */
    String targetId;
    TextView title_tv;
    TextView orderNum_tv;
    HeaderView headerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // Registration here pairs with the unregister in onDestroy; the three @Subscribe methods
        // receive events only between the two.
        EventBus.getDefault().register(this);
        // Attaches onViewClicked to its six views; the returned Unbinder is kept in bind.
        bind = ButterKnife.bind(this);
        title_tv = (TextView) findViewById(R.id.title_tv);
        orderNum_tv = (TextView) findViewById(R.id.orderNum_tv);
        OrdernotificationView_ll=(LinearLayout)findViewById(R.id.OrdernotificationView_ll);
        // The banner starts hidden and is shown only when getMemInfo reports at least one unpaid
        // order.
        OrdernotificationView_ll.setVisibility(View.GONE);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (getIntent() != null) {
            // Both values are read as query parameters of the intent data, so a URI ending in
            // ?targetId=abc&title=xyz gives targetId "abc" and title "xyz".
            targetId = getIntent().getData().getQueryParameter("targetId");
            title = getIntent().getData().getQueryParameter("title");
            // With no id the name lookup is skipped and title_tv keeps its layout text.
            if (!TextUtils.isEmpty(targetId)) {
                getUserInfo(targetId);
            }
        }
        ConversationFragment fragment = (ConversationFragment)getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        fragment.setUri(uri);
        // The listener is set on the shared RongIM instance and handles portrait and message
        // clicks in this conversation view.
        RongIM.getInstance().setConversationClickListener(new ConversationActivity.MyConversationClickListener());
        RongIM.getInstance();

        /**
         * 监听融云消息
         */
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                // An order-success message means the unpaid count may have changed, so the banner
                // is refreshed before the notice is posted.
                if (message.getObjectName().equals("WH:OrderSuccessMsg")) {
                    getMemInfo();
                }
                // Every received message is passed on, but showNotice posts a notification only
                // for the six known types.
                showNotice(message.getObjectName());
                return false;
            }
        });
    }

    /**
     * Maps a message object name to a notification title in two steps: the name picks an index
     * from 0 to 5 and the index picks the title. Any other name leaves types at -1 and title
     * empty, so nothing is posted; for example "WH:OverdueBillMsg" gives 2 and the overdue-bill
     * title.
     */
    void showNotice(String type) {
        String title = "";
        int types = -1;
        switch (type) {
            case "WH:OrderSuccessMsg":
                types = 0;
                break;
            case "WH:ReimburseBillMsg":
                types = 1;
                break;
            case "WH:OverdueBillMsg":
                types = 2;
                break;
            case "WH:PromoteGoodsBuyMsg":
                types = 3;
                break;
            case "WH:CustomerBindingMsg":
                types = 4;
                break;
            case "WH:CustomerRealNameAutherMsg":
                types = 5;
                break;
        }
        switch (types) {
            case 0:
                title = "客户订单支付通知";
                break;
            case 1:
                title = "客户还款通知";
                break;
            case 2:
                title = "客户账单逾期通知";
                break;
            case 3:
                title = "推广产品购买通知";
                break;
            case 4:
                title = "客户绑定成功通知";
                break;
            case 5:
                title = "客户实名认证成功通知";
                break;
        }
        // Tapping the notification opens MainActivity. The notification id is always 0, so each
        // new notice replaces the previous one instead of stacking.
        if (!title.equals("")) {
            NotificationManager notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(ConversationActivity.this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(ConversationActivity.this, 0, intent, 0);
            Notification msgNotify = new Notification.Builder(ConversationActivity.this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText("")
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
            notifyMgr.notify(0, msgNotify);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the banner reflects orders changed on other
        // screens.
        getMemInfo();

    }

    /**
     * Banner row showing the unpaid-order count; it is also a click target that opens the
     * customer's order list.
     */
    LinearLayout OrdernotificationView_ll;

    /**
     * Asks the server how many of this customer's orders under the current factory are unpaid,
     * sending the factory id from saved preferences as salerId and targetId as memId. A failed
     * request is ignored and leaves the banner as it was.
     */
    void getMemInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("salerId", SharePrefUtils.getFactoryInfo().getFactory().getFactoryId());
        map.put("memId", targetId);
        OkhttpManager.postAsync("/factoryMsg/selectUnpaidNumOrder", map, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(Request request, Exception e, String errorMsg) {

            }

            @Override
            public void requestSuccess(String result) {
                BaseResponse<UnpaidNumBean> response = JSON.parseObject(result, new TypeReference<BaseResponse<UnpaidNumBean>>(UnpaidNumBean.class) {
                });
                // Only code 200 updates the view; any other code leaves the banner in its previous
                // state.
                if (response.getCode() == 200) {
                    UnpaidNumBean bean = response.getData();
                    if (bean.getUnpaidNum() > 0) {
                        OrdernotificationView_ll.setVisibility(View.VISIBLE);
                        // The waitpay text holds a ## placeholder that is replaced by the count,
                        // so a count of 3 turns "##" into "3".
                        orderNum_tv.setText(getResources().getString(R.string.waitpay).replace("##", bean.getUnpaidNum() + ""));
                    } else {
                        //关闭状态
                        OrdernotificationView_ll.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Looks up the customer's member record and shows its remark in title_tv, or the nickname when
     * the remark is empty. A non-200 code falls back to requestFactoryDetailInfo, which treats the
     * id as a factory. A transport failure triggers neither path.
     */
    void getUserInfo(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", userId);
        OkhttpManager.postAsync("/factory/memInfo/getMemInfo", map, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(Request request, Exception e, String errorMsg) {

            }

            @Override
            public void requestSuccess(String result) {
                BaseResponse<UserInfoBean> response = JSON.parseObject(result, new TypeReference<BaseResponse<UserInfoBean>>(UserInfoBean.class) {
                });
                if (response.getCode() == 200) {
                    UserInfoBean bean = response.getData();
                    if (TextUtils.isEmpty(bean.getRemark())) {
                        title_tv.setText(bean.getNickName());
                    } else {
                        title_tv.setText(bean.getRemark());
                    }
                } else {
                    //请求厂家获取名字
                    requestFactoryDetailInfo();
                }
            }
        });
    }

    /**
     * Loads the factory detail for targetId through the presenter and shows the factory name, or
     * the contact phone when the name is empty. Only getFactoryDetailInfo acts; the other
     * callbacks do nothing.
     */
    private void requestFactoryDetailInfo() {
        SubmitFactoryMaterialSetPresnter materialSetPresnter = new SubmitFactoryMaterialSetPresnter(this);
        materialSetPresnter.setViewModel(new SubmitFactoryMaterialSetPresnter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void getFactoryDetailInfo(FactoryMaterialSetRequestBean bean) {
                if (!TextUtils.isEmpty(bean.getFactoryName())) {
                    title_tv.setText(bean.getFactoryName());
                } else {
                    title_tv.setText(bean.getContactPhone());
                }
            }

            @Override
            public void onFailed(boolean isLogin, String msg) {

            }

            @Override
            public void onSuccess(String content) {

            }
        });
        materialSetPresnter.getFactoryDetailInfo(targetId);
    }

    /**
     * Handles image clicks posted on EventBus by opening CreateOrderActivity with the image's
     * remote URI. The id and name extras are added only when the image carries user info, and they
     * are this conversation's targetId and title rather than the sender's own values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsg.clickView messageEvent) {
        if (messageEvent.message instanceof ImageMessage) {
            ImageMessage message = (ImageMessage) messageEvent.message;
            String path = message.getRemoteUri().toString();
            UserInfo userInfo = message.getUserInfo();
            Intent intent = null;
            Log.d("cpt", "cpt_path=" + path + "," + message.getRemoteUri().toString());
            intent = new Intent(this, CreateOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("image", path);
            if (userInfo != null) {
                bundle.putString("USER_ID", targetId);
                bundle.putString("USER_NAME", title);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Opens the order detail screen for an order-confirmation message; other message types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onrongMessage(EventBusMsg.RongMessage rongMessage) {
        if (rongMessage.messageContent instanceof OrderConfirmationMsg) {
            OrderUtil.jumpOrderDetail(this, ((OrderConfirmationMsg) rongMessage.messageContent).getOrderId());
        }
    }

    /**
     * Wraps the event's order confirmation in a private message addressed to the event's user id
     * and sends it. The send callbacks are empty, so a failed send goes unreported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyOrderMsgEvent(SendOrderMessageEvent messageEvent) {
        String userId = messageEvent.getUserid();
        OrderConfirmationMsg messageContent = messageEvent.getOrderMsg();
        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, messageContent);

        RongIM.getInstance().sendMessage(message, "", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Unbinder returned by ButterKnife.bind in onCreate for the six click bindings.
     */
    private Unbinder bind;

    /**
     * All six ids route here. order_record_ll and the unpaid banner share one branch, and both
     * open the customer's order list.
     */
    @OnClick({R.id.order_record_ll, R.id.zdjl_Ll, R.id.credit_record_ll, R.id.add_order_ll, R.id.iv_more_function, R.id.OrdernotificationView_ll})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.order_record_ll:
            case R.id.OrdernotificationView_ll://查看订单
                intent = new Intent(this, CustomerOrderListActivity.class);
                Bundle bundleOrder = new Bundle();
                // Concatenating with "" turns a null targetId into the text "null" instead of a
                // null extra.
                bundleOrder.putString("USER_ID", "" + targetId);
                intent.putExtras(bundleOrder);
                startActivity(intent);
                break;
            case R.id.zdjl_Ll://账单记录
                CustomerInfoBean customerInfo = new CustomerInfoBean();
                intent = new Intent(this, BillingRecordsActivity.class);
                customerInfo.setUserId(targetId);
                // The billing screen gets the name through the static Constants.sUserNickName
                // rather than an extra, so the value stays set until something overwrites it.
                Constants.sUserNickName = title;
                intent.putExtra("USER_INFO", customerInfo);
                startActivity(intent);
                break;
            case R.id.credit_record_ll://信用记录
                intent = new Intent(this, MyCreditManagementActivity.class);
                intent.putExtra("USER_ID", "" + targetId);
                startActivity(intent);
                break;
            case R.id.add_order_ll://新增订单
                intent = new Intent(this, CreateOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("USER_ID", "" + targetId);
                bundle.putString("USER_NAME", "" + title);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_more_function:
                intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("USER_ID", targetId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Customizes clicks in the conversation view: a click on the customer's portrait opens
     * customer details, and a click on a received image message opens an order-from-image screen.
     * Only the received-image case returns true.
     */
    private class MyConversationClickListener implements RongIM.ConversationClickListener {

        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
            String selfId = userInfo.getUserId();
            // Details open only when the clicked user's id equals the conversation target, which
            // means the customer's own portrait.
            if (TextUtils.equals(selfId, targetId)) {
                Intent intent = new Intent(ConversationActivity.this, CustomerDetailActivity.class);
                intent.putExtra("USER_ID", targetId);
                startActivity(intent);
            }
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            if (message.getObjectName().equals("RC:ImgMsg")) {
                // Images sent from this side return false; only incoming ones start an order.
                if (message.getMessageDirection() != Message.MessageDirection.SEND) {
                    if (message.getContent() instanceof ImageMessage) {
                        ImageMessage imageMessage = (ImageMessage) message.getContent();
                        String path = imageMessage.getRemoteUri().toString();
                        UserInfo userInfo = imageMessage.getUserInfo();
                        Intent intent = null;
                        Log.d("cpt", "cpt_path=" + path + "," + imageMessage.getRemoteUri().toString());
                        intent = new Intent(ConversationActivity.this, ImageOrderCreateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("image", path);
                        // Unlike the EventBus path, the id and name here come from the image's own
                        // user info.
                        if (userInfo != null) {
                            bundle.putString("USER_ID", userInfo.getUserId());
                            bundle.putString("USER_NAME", userInfo.getName());
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    // Returns true for any incoming RC:ImgMsg, even when the content is not an
                    // ImageMessage and nothing is opened.
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, Message message) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps a reference to the activity while it is registered, so this call must run
        // before the activity is gone.
        EventBus.getDefault().unregister(this);
        RongIM.getInstance().setSendMessageListener(null);
    }
}
