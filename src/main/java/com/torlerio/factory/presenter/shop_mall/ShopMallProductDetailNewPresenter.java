/*
 * Fetches a goods detail and passes it to a view through the ViewModel callbacks. setRequestBean
 * must come before start(), which calls getData(). getData flattens the stored bean into a
 * parameter map and subscribes on an IO thread, with results observed on the main thread. Unlike
 * the wrapped-response presenters, the response bean here carries its own code and message.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallProductDetailNewPresenter extends AbstractRxPresenter<ShopMallProductDetailNewPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    /**
     * Used only to resolve the localized network_error string when the request fails.
     */
    private Context context;
    private GetGoodsDetailRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(GetGoodsDetailResponseBean responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public ShopMallProductDetailNewPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetGoodsDetailRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public void getData() {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        // subscribeOn(Schedulers.io()) keeps the network call off the caller's thread.
        // observeOn(mainThread) lets onNext and onError update the view directly. The subscription
        // goes to addSubscription for stop() to clear.
        addSubscription(DataManager.getInstance()
                .getGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetGoodsDetailResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetGoodsDetailResponseBean responseBean) {
                        // With code 200 the whole response bean goes to onSuccess, not an inner
                        // data field. Any other code sends its own message to onFailed.
                        if (responseBean.getCode() == 200) {
                            viewModel().onSuccess(responseBean);
                        } else {
                            viewModel().onFailed(true, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the exception text before the view gets the generic network error
                        // string.
                        Log.e("onError11","--------"+e.toString());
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
