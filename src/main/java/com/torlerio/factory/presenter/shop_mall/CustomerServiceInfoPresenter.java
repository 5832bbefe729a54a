/*
 * Fetches customer service information and forwards it to a ViewModel. setRequestBean stores a
 * CustomerServiceInfoRequest, and start() passes that stored bean to getShopMallMainData. That
 * method turns the bean into a map and subscribes to DataManager.getServiceInfo, doing the call on
 * the io scheduler and delivering results on the Android main thread. After onStartLoad, a code of
 * 200 sends the data to onSuccess, and any other code or a stream error goes to onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoRequest;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客服信息
 */
public class CustomerServiceInfoPresenter extends AbstractRxPresenter<CustomerServiceInfoPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private CustomerServiceInfoRequest request;

    public CustomerServiceInfoPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(CustomerServiceInfoRequest request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    /**
     * Public, so a caller can also run it directly with a different bean. Each call adds a
     * separate subscription through addSubscription.
     */
    public void getShopMallMainData(CustomerServiceInfoRequest requestBean) {
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().getServiceInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerServiceInfoResponse>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerServiceInfoResponse> Response) {
                        if (Response.getCode() == 200) {
                            viewModel().onSuccess(Response.getData());
                        } else {
                            viewModel().onFailed(true, Response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message comes from the Context given to the constructor, so that
                        // Context must still be usable when the error arrives.
                        viewModel().onFailed(true, context.getString(R.string.network_error));

                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    /**
     * Implemented by the view. Every onFailed call in this presenter passes true for showError.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(CustomerServiceInfoResponse response);

        void onFailed(boolean showError, String msg);
    }
}
