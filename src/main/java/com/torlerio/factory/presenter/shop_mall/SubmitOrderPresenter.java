/*
 * Submits a shop-mall order and returns the created order's detail to a view through the ViewModel
 * callbacks. start() sends the SubmitOrderRequestBean stored by setRequestBean. The call runs on
 * an IO thread, and results are observed on the main thread. A BaseResponse code of 200 hands its
 * ShopMallOrderDetail data to onSuccess, and other codes or thrown errors go to onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SubmitOrderRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitOrderPresenter extends AbstractRxPresenter<SubmitOrderPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private SubmitOrderRequestBean request;

    /**
     * onSuccess receives the nested ShopMallOrderDetail type, not the outer
     * ShopMallOrderDetailResponseBean.
     */
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(ShopMallOrderDetailResponseBean.ShopMallOrderDetail  responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public SubmitOrderPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(SubmitOrderRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // Submits the bean last set by setRequestBean, so that call must come first.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(SubmitOrderRequestBean request) {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        // submitShopMallOrder is given the request bean itself, not a parameter map. The
        // subscription is registered through addSubscription so stop() can clear it.
        addSubscription(DataManager.getInstance()
                .submitShopMallOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<ShopMallOrderDetailResponseBean.ShopMallOrderDetail >>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<ShopMallOrderDetailResponseBean.ShopMallOrderDetail > responseBean) {
                        if (responseBean.getCode() == 200) {
                            // Only code 200 is success. The view then gets the unwrapped order
                            // detail from getData().
                            viewModel().onSuccess(responseBean.getData());
                        } else {
                            // The failure text comes through getMessage, as in the other
                            // presenters.
                            viewModel().onFailed(true, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors reach the view as the localized network_error string,
                        // after the parent subscriber's own handling.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Called after super.stop(), this clears the submit subscription along with any others
        // added.
        clearSubscriptions();
    }
}
