/*
 * Loads brand data for a view. A GetBrandRequestBean stored with setRequestBean is sent when
 * start() runs. getShopMallArea flattens the bean into a string map and calls DataManager.getBrand
 * on the I/O scheduler. The reply is handled on the Android main thread, and the whole
 * GetBrandResponseBean goes to the ViewModel on code 200. stop() clears the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetBrandRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetBrandResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallGetBrandPresenter extends AbstractRxPresenter<ShopMallGetBrandPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * start() sends this package-private bean, so it needs to be set through setRequestBean before
     * starting.
     */
    GetBrandRequestBean request;

    public ShopMallGetBrandPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(GetBrandRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallArea(request);
    }

    public void getShopMallArea(GetBrandRequestBean requestBean) {
        // GsonUtil serialises the bean to JSON, and fastjson parses that JSON into a Map, so each
        // serialised field becomes one request parameter.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().getBrand(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetBrandResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetBrandResponseBean getBrandResponseBean) {
                        // Only code 200 counts as success, and the whole response is handed on;
                        // any other code, such as 500, shows the server's message through
                        // onFailed(true, message).
                        if (getBrandResponseBean.getCode() == 200) {
                            viewModel().onSuccess(getBrandResponseBean);
                        } else {
                            viewModel().onFailed(true, getBrandResponseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // When the call fails with no response, the view receives the localized
                        // network error text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // This clears the subscription registered in getShopMallArea when the presenter stops.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(GetBrandResponseBean getBrandResponseBean);

        public void onFailed(boolean showError, String message);
    }
}
