/*
 * Loads the shop mall home page data and hands it to the ViewModel. start sends the stored
 * ShopMallMainDataRequestBean through getShopMallMainData, which maps it, queries DataManager's
 * index data on an IO thread and observes on the main thread. Replies come wrapped in
 * BaseResponse, and only the inner data reaches onSuccess. stop clears subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取商城主页数据
 */

public class ShopMallMainDataPresenter
        extends AbstractRxPresenter<ShopMallMainDataPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Set by setRequestBean; start uses whatever is stored, null included.
     */
    private ShopMallMainDataRequestBean request;

    public ShopMallMainDataPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(ShopMallMainDataRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(ShopMallMainDataRequestBean bean) {
        // GsonUtil serializes the bean and fastjson parses it back, yielding a Map of its JSON
        // fields.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getShopMallIndexData(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<BaseResponse<ShopMallMainDataResponseBean>>() {
                           @Override
                           public void onStart() {
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(BaseResponse<ShopMallMainDataResponseBean> response) {
                               // The wrapper's code decides the branch: 200 unwraps getData for
                               // onSuccess, and any other code passes the wrapper's message to
                               // onFailed.
                               if (response.getCode() == 200)
                                   viewModel().onSuccess(response.getData());
                               else viewModel().onFailed(true, response.getMessage());
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               // After super.onError, the stack trace is printed so the failure
                               // appears in the log, and then the view gets the network_error
                               // text.
                               e.printStackTrace();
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
     * The view contract: onSuccess receives the unwrapped page data, not the BaseResponse.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(ShopMallMainDataResponseBean bean);

        void onFailed(boolean showError, String err);

    }
}
