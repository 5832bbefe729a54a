/*
 * Saves or edits a customer tag on the server and reports the outcome to a ViewModel. start()
 * submits the stored requestBean through addUserTag, while editUserTag sends a given bean through
 * DataManager's edit call. Both run the request on the IO scheduler and deliver callbacks on the
 * Android main thread. A response is a success only when its code is 200; any other code, or a
 * thrown error, ends in onFailed. Each Subscription is registered with the base presenter, and
 * stop() clears them.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.SaveEditCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveEditCustomerTagResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 保存／修改用户标签
 */

public class SaveEditCustomerTagPresenter extends AbstractRxPresenter<SaveEditCustomerTagPresenter.ViewModel> {

    /**
     * Used only to look up the network error text when a request throws.
     */
    private Context context;

    /**
     * start() sends whatever this holds at that moment, so setRequestBean must be called before
     * start().
     */
    private SaveEditCustomerTagRequestBean requestBean;

    public SaveEditCustomerTagRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(SaveEditCustomerTagRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public SaveEditCustomerTagPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        addUserTag(requestBean);
    }

    public void addUserTag(SaveEditCustomerTagRequestBean bean) {

        // Gson turns the bean into JSON and fastjson parses that back into a map for the log line;
        // the request itself is given the bean, not the map.
        Map<String, Object> paramsMap = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_param", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + paramsMap);

        // subscribeOn runs the call on the IO scheduler; observeOn moves onNext and onError to the
        // main thread so the ViewModel can touch views.
        Subscription subscription = DataManager.getInstance().addUserTag(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<SaveEditCustomerTagResponseBean>>() {
                    @Override
                    public void onStart() {
                        // In RxJava 1, onStart runs on the thread that calls subscribe, before the
                        // request goes out, so the view can show loading at once.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<SaveEditCustomerTagResponseBean> data) {
                        // Only code 200 counts as success; a response with any other code sends
                        // its server message to onFailed instead of its data.
                        if (data.getCode() == 200) {
                            viewModel().onSuccess(data.getData());
                        } else {
                            viewModel().onFailed(true, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first; then the failure is reported with the generic
                        // network error string, whatever the exception was.
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        viewModel().onFailed(true
                                , context.getString(R.string.network_error));
                    }
                });
        // Registering the subscription lets the clearSubscriptions call in stop() release it.
        addSubscription(subscription);
    }

    /**
     * Same flow as addUserTag but through DataManager's edit call; start() never calls it, so the
     * caller must invoke it directly with a bean.
     */
    public void editUserTag(SaveEditCustomerTagRequestBean bean) {

        Map<String, Object> paramsMap = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + paramsMap);

        Subscription subscription = DataManager.getInstance().editUserTag(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<SaveEditCustomerTagResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<SaveEditCustomerTagResponseBean> data) {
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
                        viewModel().onFailed(true
                                , context.getString(R.string.network_error));
                    }
                });
        addSubscription(subscription);
    }


    @Override
    public void stop() {
        super.stop();
        // Runs after the base stop and releases every subscription added by addUserTag or
        // editUserTag.
        clearSubscriptions();
    }


    /**
     * Implemented by the view: onStartLoad comes first, then onSuccess with the response data or
     * onFailed with a message, always with loadFailed set to true here.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(SaveEditCustomerTagResponseBean responseBean);

        void onFailed(boolean loadFailed, String msg);
    }
}
