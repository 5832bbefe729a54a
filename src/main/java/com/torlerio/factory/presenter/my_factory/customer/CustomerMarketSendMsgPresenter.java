/*
 * Drives the bulk SMS screen through three separate server calls that share one ViewModel: sending
 * the messages, counting how many messages a send needs, and loading the factory's real-time
 * package data for the remaining balance. Unlike the other customer presenters, start makes no
 * request, so the screen must call factorySendNotes, getNeedNoteNums or getSMSLeftCount itself,
 * each with a SendMsgRequestBean. Each method turns the bean into a map, calls DataManager on the
 * IO scheduler and observes the reply on the Android main thread. The ViewModel has one onSuccess
 * overload per reply type, while onStartLoad and onFailed are shared by all three calls.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.msg_market.FactoryRealTimePackageResponseBean;
import com.torlerio.factory.data.bean.msg_market.SendMsgRequestBean;
import com.torlerio.factory.data.bean.msg_market.SendMsgResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群发短信接口
 */
public class CustomerMarketSendMsgPresenter extends AbstractRxPresenter<CustomerMarketSendMsgPresenter.ViewModel> {
    /**
     * Only held for the caller through the getter and setter; none of the three request methods
     * reads it, since each takes its bean as an argument.
     */
    private SendMsgRequestBean requestBean;
    private Context context;

    public CustomerMarketSendMsgPresenter(Context context) {
        this.context = context;
    }

    public SendMsgRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(SendMsgRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        // Sends no request, so the screen must trigger each call.
        super.start();
    }

    /**
     * 发送短信
     */
    public void factorySendNotes(SendMsgRequestBean bean) {
        // The bean is serialized by GsonUtil and re-parsed by fastjson into a Map, the same
        // conversion used by getNeedNoteNums and getSMSLeftCount, so all three calls see the
        // bean's fields as they are at call time.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        addSubscription(DataManager.getInstance().factorySendNotes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<SendMsgResponseBean>>() {

                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<SendMsgResponseBean> response) {
                        if (response.getCode() == 200) {
                            // getData is typed SendMsgResponseBean, so Java picks
                            // onSuccess(SendMsgResponseBean) at compile time; the view knows which
                            // call finished by which overload runs.
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    /**
     * 获取需要的短信条数
     */
    public void getNeedNoteNums(SendMsgRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        // Asks how many messages the given bean would need and takes the same bean as
        // factorySendNotes, so the count can be checked before sending.
        addSubscription(DataManager.getInstance().getNeedNoteNums(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Integer>>() {

                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Integer> response) {
                        if (response.getCode() == 200) {
                            // Resolves to onSuccess(Integer); the value is passed boxed, so a null
                            // count from the server reaches the view as null instead of failing
                            // here.
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        // The three requests share onStartLoad and onFailed, so if two run at
                        // once, a failure message does not say which request it came from.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    /**
     * 获取剩余短信条数
     */
    public void getSMSLeftCount(SendMsgRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        // Despite its name, this method fetches the real-time package data through
        // getFactoryRealTimePackageData, and the view reads the remaining count from that bean.
        addSubscription(DataManager.getInstance().getFactoryRealTimePackageData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<FactoryRealTimePackageResponseBean>>() {

                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<FactoryRealTimePackageResponseBean> response) {
                        if (response.getCode() == 200) {
                            // Resolves to onSuccess(FactoryRealTimePackageResponseBean), which is
                            // the third overload.
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();

        // Runs after super.stop and covers every request the three methods added, including ones
        // still in flight.
        clearSubscriptions();
    }

    public interface ViewModel{
        void onSuccess(SendMsgResponseBean response);
        /**
         * The overloads must keep distinct parameter types; if two replies shared a type, the view
         * could not tell which request succeeded.
         */
        void onSuccess(Integer response);
        void onSuccess(FactoryRealTimePackageResponseBean response);
        void onStartLoad();
        void onFailed(boolean showToast, String message);
    }
}
