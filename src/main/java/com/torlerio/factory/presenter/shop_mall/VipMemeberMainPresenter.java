/*
 * Drives a VIP membership screen through three network calls: loading the main data, creating a
 * package order and fetching payment parameters. Each call is built on DataManager, runs on the io
 * scheduler and delivers results on the Android main thread to the ViewModel. The ViewModel gets
 * onStartLoad first, then either the call's own success callback when the response code is 200 or
 * onFailed with the server message or a network-error string. start() issues the main-data load
 * with the bean stored by setRequestBean, so that setter has to be called before start. Every
 * subscription is registered with addSubscription so that stop() can release them all through
 * clearSubscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.VipMemberCreateOrderRequestBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberCreateOrderResponseBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberMainRequestBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberMainResponseBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberPayRequestBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberPayResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipMemeberMainPresenter extends AbstractRxPresenter<VipMemeberMainPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * Read only by start(); it stays null until setRequestBean is called.
     */
    private VipMemberMainRequestBean request;

    public VipMemeberMainPresenter(Context context){
        this.context = context;
    }

    public void setRequestBean(VipMemberMainRequestBean request){
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // Reloads the main data each time the presenter starts, using whatever bean was last set.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(VipMemberMainRequestBean requestBean) {
        // Turns the bean into a flat key/value map by serialising it with Gson and parsing that
        // JSON back with fastjson, so the map keys are the field names Gson writes.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        Subscription subscribe = DataManager.getInstance().getVipMemberMain(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultFilterSubscriber<BaseResponse<VipMemberMainResponseBean>>() {

                            @Override
                            public void onStart() {
                                // RxJava calls onStart when subscribe runs, before the request
                                // goes out, so the view can show its loading state early.
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<VipMemberMainResponseBean> baseResponse) {
                                // Only code 200 counts as success; any other code, including other
                                // 2xx values, is sent to onFailed with the server's message.
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onSuccess(baseResponse.getData());
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber's error handling runs first, then the view
                                // gets a localised network-error string instead of the exception
                                // text.
                                super.onError(e);
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        });
        // Without this registration the request would not be released when stop() clears
        // subscriptions.
        addSubscription(subscribe);
    }

    /**
     * Uses the same bean-to-map conversion as the main-data load, but sends a successful result to
     * onCreateOrderSuccess.
     */
    public void createPackageOrder(VipMemberCreateOrderRequestBean requestBean){
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        Subscription subscribe = DataManager.getInstance().createPackageOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultFilterSubscriber<BaseResponse<VipMemberCreateOrderResponseBean>>() {

                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<VipMemberCreateOrderResponseBean> baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onCreateOrderSuccess(baseResponse.getData());
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        });
        addSubscription(subscribe);
    }

    public void packageOrderPay(VipMemberPayRequestBean requestBean){
        // Unlike the other two calls, the request bean is passed to DataManager as-is, without the
        // map conversion.
        Subscription subscribe = DataManager.getInstance().packageOrderPay(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultFilterSubscriber<BaseResponse<VipMemberPayResponseBean>>() {

                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<VipMemberPayResponseBean> baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    // Hands the returned payment parameters to the view, which
                                    // performs the payment step.
                                    viewModel().onPayParamSuccess(baseResponse.getData());
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        });
        addSubscription(subscribe);
    }

    @Override
    public void stop() {
        super.stop();
        // Runs after the base stop so that every request started by this presenter is released
        // with the screen.
        clearSubscriptions();
    }

    /**
     * Callbacks the hosting view implements; every call in this presenter passes true as isError
     * to onFailed.
     */
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(VipMemberMainResponseBean data);
        void onCreateOrderSuccess(VipMemberCreateOrderResponseBean data);
        void onPayParamSuccess(VipMemberPayResponseBean data);
        /**
         * strRes carries ready-to-show text, either the server's message or the resolved
         * network_error string.
         */
        void onFailed(boolean isError, String strRes);
    }
}
