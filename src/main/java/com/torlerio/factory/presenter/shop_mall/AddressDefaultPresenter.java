/*
 * Loads the factory's default delivery address and passes the typed result to a ViewModel. The
 * CommonRequestBean stored by setRequestBean is turned into a parameter map and sent through
 * DataManager.getFactoryDefaultDeliveryAddress when start() runs. The work runs on the IO
 * scheduler and its results arrive on the main thread. A 200 code hands an
 * AddressDefaultAddressResponseBean to onSuccess, and other codes or errors go to onFailed. stop()
 * clears the subscriptions the base class tracks.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.shop_mall.AddressDefaultAddressResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取提货地址的默认收获地址
 */
public class AddressDefaultPresenter extends AbstractRxPresenter<AddressDefaultPresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();

    private Context context;
    private CommonRequestBean request;

    public AddressDefaultPresenter(Context context) {
        this.context = context;
    }

    /**
     * start() reads this field, so it must be set first.
     */
    public void setRequestBean(CommonRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    /**
     * @param bean 请求参数
     */
    public void getShopMallMainData(CommonRequestBean bean) {
        // GsonUtil writes the bean as JSON and fastjson parses that text back into a Map, so the
        // bean's JSON fields become the request parameters.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // The request is subscribed on the IO scheduler, and onNext and onError are observed on
        // the Android main thread so the ViewModel can update views.
        Subscription subscription = DataManager.getInstance().getFactoryDefaultDeliveryAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<AddressDefaultAddressResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<AddressDefaultAddressResponseBean> response) {
                        // The response data reaches the view only when the code equals 200; for
                        // any other code the server's message is shown.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The localized network_error string replaces the exception, which only
                        // the base subscriber sees.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {

        void onStartLoad();

        /**
         * Receives the typed address taken from the response wrapper, not the wrapper itself.
         */
        void onSuccess(AddressDefaultAddressResponseBean data);

        void onFailed(boolean isNetWorkError, String showErrorMsg);
    }
}
