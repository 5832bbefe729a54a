/*
 * Fetches order detail data and reports it to the ViewModel. start passes the CommonRequestBean
 * saved by setRequestBean to getShopMallMainData. That method maps the bean, calls DataManager's
 * order detail query on an IO thread and delivers on the main thread. The reply is a BaseResponse
 * whose inner ShopMallOrderDetailResponseBean alone reaches onSuccess, and stop clears
 * subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */

public class ShopMallOrderDetailPresenter
        extends AbstractRxPresenter<ShopMallOrderDetailPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Holds whatever setRequestBean stored; start forwards null if nothing was set.
     */
    private CommonRequestBean request;

    public ShopMallOrderDetailPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(CommonRequestBean request) {
        this.request = request;
    }


    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(CommonRequestBean bean) {
        // GsonUtil serializes the generic request and fastjson parses it into a Map of its JSON
        // fields.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getShopMallOrderDetail(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<BaseResponse<ShopMallOrderDetailResponseBean>>() {
                           @Override
                           public void onStart() {
                               // Shows loading before the request goes out, because RxJava runs
                               // onStart on the subscribing thread.
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(BaseResponse<ShopMallOrderDetailResponseBean> response) {
                               // Only code 200 unwraps the data; code 500, for example, sends the
                               // wrapper's message to onFailed with true.
                               if (response.getCode() == 200)
                                   viewModel().onSuccess(response.getData());
                               else viewModel().onFailed(true, response.getMessage());
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               // Every error maps to the localized network_error string after
                               // super.onError has run.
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
     * The view contract: this presenter always passes true as the show flag.
     */
    public interface ViewModel {

        void onStartLoad();

        void onSuccess(ShopMallOrderDetailResponseBean response);

        void onFailed(boolean show, String err);

    }

}
