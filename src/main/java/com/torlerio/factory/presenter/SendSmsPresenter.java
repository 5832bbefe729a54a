/*
 * Sends an SMS verification code and checks a phone number through two independent requests, both
 * reporting to one ViewModel. start() sends nothing here. sendSmsCode and checkPhone are called
 * directly, each with its own SendSmsRequestBean. Each method turns the bean into a Map by
 * serializing it with GsonUtil and parsing the JSON back with fastjson, then sends the Map through
 * DataManager on io, observed on main. Both share onStartLoad and onFailed, but success goes to
 * onSuccess for sending and to onCheckSuccess for checking, so the view can tell which request
 * finished.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.SendSmsRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendSmsPresenter extends AbstractRxPresenter<SendSmsPresenter.ViewModel> {

    /**
     * ViewModel
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(Object data);

        void onCheckSuccess(Object data);

        void onFailed(boolean showErrorView, String errorMsg);
    }

    private String TAG = getClass().getSimpleName();
    private Context context;
    private SendSmsRequestBean request;

    public SendSmsPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(SendSmsRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        // Only the base start runs; no request is made until one of the public methods is called.
        super.start();
    }

    public void sendSmsCode(SendSmsRequestBean requestBean) {
        // The bean becomes JSON and then a Map, so the keys sent are the JSON property names that
        // GsonUtil produces for the bean's fields.
        Map<String, Object> stringObjectMap = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        // Each call adds a new subscription, so calling twice sends two requests. stop() clears
        // all of them.
        addSubscription(
                DataManager.getInstance()
                        .sendSmsCode(stringObjectMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onStart() {
                                // onStart does not call super here.
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<Object> baseResponse) {
                                // Code 200 hands the untyped data to onSuccess. Any other code
                                // shows the server message with the error view.
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onSuccess(baseResponse.getData());
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Transport errors show the fixed network_error string.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        })
        );
    }


    public void checkPhone(SendSmsRequestBean requestBean) {
        // The same bean-to-Map conversion as in sendSmsCode.
        Map<String, Object> stringObjectMap = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);

        addSubscription(
                DataManager.getInstance()
                        .factoryPreAppointRegister(stringObjectMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<Object> baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onCheckSuccess(baseResponse.getData());
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors from the check share onFailed with the SMS request, so
                                // the message alone does not say which call failed.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        })
        );
    }


    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();

    }
}
