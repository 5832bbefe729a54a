/*
 * Loads area data for a view. A GetAreaRequestBean set through setRequestBean is sent when start()
 * runs. The bean is flattened into a string map and passed to DataManager.getArea on the I/O
 * scheduler. The reply reaches the ViewModel on the Android main thread, and the whole
 * GetAreaResponseBean is delivered on code 200. stop() clears the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetAreaRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetAreaResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallGetAreaPresenter extends AbstractRxPresenter<ShopMallGetAreaPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * This field is package-private, unlike the context; start() passes it to getShopMallArea, so
     * it should be set before start().
     */
    GetAreaRequestBean request;

    public ShopMallGetAreaPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(GetAreaRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallArea(request);
    }

    public void getShopMallArea(GetAreaRequestBean requestBean) {
        // GsonUtil writes the bean as JSON, and fastjson reads it back as a Map of parameters
        // keyed by the serialised field names.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().getArea(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetAreaResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetAreaResponseBean GetAreaResponseBean) {
                        // Code 200 passes the full response bean to the view; any other code, for
                        // example 400 with message "x", becomes onFailed(true, "x").
                        if (GetAreaResponseBean.getCode() == 200) {
                            viewModel().onSuccess(GetAreaResponseBean);
                        } else {
                            viewModel().onFailed(true, GetAreaResponseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors from the stream skip onNext, and the view receives the localized
                        // network error text instead of the throwable.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // This clears the subscription added by getShopMallArea, so a pending reply no longer
        // reaches the view after stop.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(GetAreaResponseBean getAreaResponseBean);

        public void onFailed(boolean showError, String message);
    }
}
