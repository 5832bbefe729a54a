/*
 * Fetches the data behind DataManager's getMyMachine call and reports loading, success or failure
 * to the ViewModel. getData reads the request field directly, so setRequestBean must run before
 * start or before any direct getData call. getData maps the bean, queries on an IO thread and
 * answers on the main thread. stop clears subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的产品
 */

public class ShopMallMyProductPresenter
        extends AbstractRxPresenter<ShopMallMyProductPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Read by getData at call time, so a later setRequestBean changes the next request.
     */
    private GetMyMachineRequestBean request;

    public ShopMallMyProductPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetMyMachineRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public void getData() {
        // Converts the stored request, not an argument, to a Map through GsonUtil JSON and
        // fastjson parsing.
        Map map = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        addSubscription(DataManager.getInstance().getMyMachine(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<GetMyMachineResponseBean>() {
                           @Override
                           public void onStart() {
                               // Called on the subscribing thread when the subscription begins,
                               // ahead of the IO work.
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(GetMyMachineResponseBean bean) {
                               // The bean itself carries the code: 200 hands the whole bean to
                               // onSuccess, and any other code sends its message to onFailed.
                               if (bean.getCode() == 200)
                                   viewModel().onSuccess(bean);
                               else viewModel().onFailed(true, bean.getMessage());
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               // Every error becomes the localized network_error text, shown with
                               // true.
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


    public interface ViewModel {
        void onStartLoad();

        void onSuccess(GetMyMachineResponseBean data);

        void onFailed(boolean showError, String err);

    }

}
