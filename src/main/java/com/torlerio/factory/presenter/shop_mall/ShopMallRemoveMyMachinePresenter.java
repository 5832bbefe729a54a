/*
 * Sends a remove-my-machine request and reports the outcome to a view through the ViewModel
 * callbacks. The caller sets the request with setRequestBean, and start() then calls getData().
 * getData converts the bean to a parameter map and runs removeMyMachine on an IO thread, with
 * callbacks observed on the main thread. The response bean itself holds the status code and
 * message, so it is not unwrapped.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.RemoveMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.RemoveMyMachineResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallRemoveMyMachinePresenter extends AbstractRxPresenter<ShopMallRemoveMyMachinePresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private RemoveMyMachineRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(RemoveMyMachineResponseBean responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public ShopMallRemoveMyMachinePresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(RemoveMyMachineRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // getData reads the request field, so setRequestBean must be called before start().
        getData();
    }

    public void getData() {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        addSubscription(DataManager.getInstance()
                .removeMyMachine(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<RemoveMyMachineResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(RemoveMyMachineResponseBean responseBean) {
                        // A code of 200 hands the whole response bean to onSuccess. Any other code
                        // reports the server's message through onFailed with skipErrorHandler
                        // true.
                        if (responseBean.getCode() == 200) {
                            viewModel().onSuccess(responseBean);
                        } else {
                            viewModel().onFailed(true, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the localized network_error string here rather than the
                        // exception. The same onFailed path is used for server-side failures.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
