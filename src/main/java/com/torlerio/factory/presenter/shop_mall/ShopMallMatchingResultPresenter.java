/*
 * Fetches the shopping cart list and passes it to the ViewModel. start uses the
 * ShopCarListRequestBean set earlier and calls getShopMallMainData. That method converts the bean
 * to a map, requests DataManager's cart list on an IO thread and returns to the main thread. The
 * reply is a BaseResponse wrapping a list, and stop clears the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取购物车列表
 */

public class ShopMallMatchingResultPresenter
        extends AbstractRxPresenter<ShopMallMatchingResultPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Must be set with setRequestBean before start, because start passes it on unchecked.
     */
    private ShopCarListRequestBean request;

    public ShopMallMatchingResultPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(ShopCarListRequestBean request) {
        this.request = request;
    }


    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(ShopCarListRequestBean bean) {
        // Turns the bean into a Map through a JSON round trip, GsonUtil out and fastjson in, keyed
        // by the serialized field names.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getShopCarList(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<BaseResponse<List<ShopCarListResponseBean>>>() {
                           @Override
                           public void onStart() {
                               // Fires on the thread that called getShopMallMainData, before any
                               // network work, since observeOn does not reschedule onStart.
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(BaseResponse<List<ShopCarListResponseBean>> response) {
                               // With code 200, whatever list getData returns goes to onSuccess as
                               // is; other codes send the message to onFailed.
                               if (response.getCode() == 200)
                                   viewModel().onSuccess(response.getData());
                               else viewModel().onFailed(true, response.getMessage());
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               viewModel().onFailed(true
                                       , context.getString(R.string.network_error));
                           }
                       }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }


    /**
     * This presenter always passes true as showError.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(List<ShopCarListResponseBean> response);

        void onFailed(boolean showError, String err);

    }
}
