/*
 * Deletes an address by id through DataManager.deleteAddressById and tells a ViewModel how the
 * request went. setRequestBean must come before start(), which passes the stored bean to
 * getShopMallMainData. The call runs on the IO scheduler and its callbacks arrive on the main
 * thread. A reply with code 200 forwards its data to onSuccess, and any other code or an exception
 * goes to onFailed. stop() clears the subscriptions the base class tracks.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.AddressDelRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提货地址删除
 */
public class AddressDelPresenter extends AbstractRxPresenter<AddressDelPresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();

    /**
     * Needed only to resolve the network_error text in onError.
     */
    private Context context;
    private AddressDelRequestBean request;

    public AddressDelPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(AddressDelRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    /**
     * @param bean 请求参数
     */
    public void getShopMallMainData(AddressDelRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // Only the id is taken from the bean; if no bean was set, bean is null and getId() throws
        // NullPointerException before any request is made.
        Subscription subscription = DataManager.getInstance().deleteAddressById(bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // A code of 200 means the delete succeeded; for example, code 404 passes
                        // the server's message to onFailed.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                });
        // Tracked by the base class so that stop() can clear it with clearSubscriptions().
        addSubscription(subscription);
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        /**
         * Called first, then onSuccess or onFailed reports how the request ended.
         */
        void onStartLoad();

        void onSuccess(Object data);

        void onFailed(boolean isNetWorkError, String showErrorMsg);
    }
}
