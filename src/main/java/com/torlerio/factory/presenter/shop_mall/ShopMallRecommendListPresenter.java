/*
 * Requests the shop-mall index recommended goods list and delivers it to a view via the ViewModel
 * callbacks. start() sends the bean stored by setRequestBean, flattened into a map through Gson
 * and fastjson. The call is subscribed on an IO thread and observed on the main thread. A
 * BaseResponse with code 200 gives its data to onSuccess, and other codes or errors reach
 * onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopMallRecommendProuctRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallRecommendProuctResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallRecommendListPresenter extends AbstractRxPresenter<ShopMallRecommendListPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private ShopMallRecommendProuctRequestBean request;

    /**
     * In this presenter every onFailed call passes skipErrorHandler as true, whether the cause is
     * a non-200 code or a thrown error.
     */
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(ShopMallRecommendProuctResponseBean responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public ShopMallRecommendListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(ShopMallRecommendProuctRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(ShopMallRecommendProuctRequestBean request) {
        // Field names in the serialized JSON become the map keys sent to
        // getShopMallIndexRecommendGoodsList.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        addSubscription(DataManager.getInstance()
                .getShopMallIndexRecommendGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<ShopMallRecommendProuctResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<ShopMallRecommendProuctResponseBean> responseBean) {
                        // For example, code 200 sends getData() to the view. A code of 401 with
                        // message "m" instead calls onFailed(true, "m").
                        if (responseBean.getCode() == 200) {
                            viewModel().onSuccess(responseBean.getData());
                        } else {
                            viewModel().onFailed(true, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Called after super.stop(), so the load's subscription is cleared as the presenter stops.
        clearSubscriptions();
    }
}
