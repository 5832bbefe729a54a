/*
 * Sends a group message with pictures and tells a ViewModel the result. start() passes the stored
 * requestBean to sumitCreateOrder, which converts the bean to a map, calls sendGroupMessage on the
 * IO scheduler and delivers callbacks on the main thread. Code 200 reports success with the raw
 * payload; other codes and errors report failure. stop() clears the subscriptions registered with
 * the base presenter.
 */
package com.torlerio.factory.presenter.my_factory.msg_market;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.msg_market.GroupMsgPublishPicRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发送图文群信息
 */

public class GroupMsgPublishPicPresenter extends AbstractRxPresenter<GroupMsgPublishPicPresenter.ViewModel> {

    private Context context;
    /**
     * Sent as is by start(), so setRequestBean must run before start().
     */
    private GroupMsgPublishPicRequestBean requestBean;

    public GroupMsgPublishPicRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(GroupMsgPublishPicRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public GroupMsgPublishPicPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    public void sumitCreateOrder(GroupMsgPublishPicRequestBean bean) {

        // Gson serializes the bean and fastjson reads it back as a map; that map becomes the
        // message parameters for sendGroupMessage.
        Map<String, Object> paramsMap = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + paramsMap);

        Subscription subscription = DataManager.getInstance().sendGroupMessage(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> data) {
                        // The payload is typed as Object, so onSuccess gets getData() untyped;
                        // only code 200 leads here, and other codes pass the server message to
                        // onFailed.
                        if (data.getCode() == 200) {
                            viewModel().onSuccess(data.getData());
                        } else {
                            viewModel().onFailed(true, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        // Every thrown error, whatever its cause, reaches the view as the same
                        // network error string.
                        viewModel().onFailed(true
                                , context.getString(R.string.network_error));
                    }
                });
        addSubscription(subscription);
    }


    @Override
    public void stop() {
        super.stop();
        // Releases the subscription added by sumitCreateOrder once the base stop has run.
        clearSubscriptions();
    }


    public interface ViewModel {
        void onStartLoad();

        void onSuccess(Object responseBean);

        void onFailed(boolean loadFailed, String msg);
    }
}
