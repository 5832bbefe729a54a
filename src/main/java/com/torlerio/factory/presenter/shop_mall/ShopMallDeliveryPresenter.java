/*
 * Queries express delivery information. setRequestBean stores a GetExpressRequestBean, and
 * getData, called from start(), reads that stored field rather than taking a parameter. It
 * converts the field to a string map and calls DataManager.getExpress on the I/O scheduler. The
 * whole GetExpressResponseBean reaches the ViewModel on the Android main thread when its code is
 * 200. stop() clears the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetExpressRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetExpressResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallDeliveryPresenter extends AbstractRxPresenter<ShopMallDeliveryPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * Both start() and any direct call to getData read this field, so it must be set before either
     * one runs.
     */
    private GetExpressRequestBean request;

    public ShopMallDeliveryPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(GetExpressRequestBean requestBean) {
        this.request = requestBean;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public void getData() {
        // GsonUtil serialises the stored bean to JSON, and fastjson parses it into a Map, so each
        // serialised field becomes one query parameter.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        addSubscription(DataManager.getInstance().getExpress(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetExpressResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetExpressResponseBean baseResponse) {
                        // Code 200 hands the complete response bean to the view; any other code,
                        // such as 500, routes the server's message to onFailed with showError
                        // true.
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess(baseResponse);
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // When the call fails outright, no server message exists, so the localized
                        // network error string is shown.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }


    @Override
    public void stop() {
        super.stop();
        // This clears the subscription registered in getData.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(GetExpressResponseBean data);

        public void onFailed(boolean showError, String message);
    }
}
