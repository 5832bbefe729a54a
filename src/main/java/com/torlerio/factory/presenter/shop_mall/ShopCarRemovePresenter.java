/*
 * Removes cart entries described by a stored request and reports the outcome to a ViewModel.
 * setRequestBean must run before start, which passes the field to getShopMallMainData. That method
 * converts the bean to a map and calls DataManager.removeShopCar, then checks the BaseResponse on
 * the main thread. stop clears the subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopCarRemoveRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarRemovePresenter extends AbstractRxPresenter<ShopCarRemovePresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();

    public ShopCarRemovePresenter(Context context) {
        this.context = context;
    }


    /**
     * start reads this field; it must hold the removal request before start is called.
     */
    private ShopCarRemoveRequestBean request;
    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void setRequestBean(ShopCarRemoveRequestBean requestBean){
        this.request = requestBean;
    }


    /**
     * This method uses its parameter, not the field, so callers can send a different bean
     * directly.
     */
    public void getShopMallMainData(ShopCarRemoveRequestBean requestBean) {
        // The bean becomes a map through Gson serialization followed by fastjson parsing, so each
        // JSON field is one entry.
        Map<String,Object> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        // The removal call runs on the IO scheduler, and its callbacks run on the Android main
        // thread.
        addSubscription(DataManager.getInstance()
                .removeShopCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> responseBean) {
                        // Code 200 forwards the untyped data field; any other code forwards the
                        // server message as a failure.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean.getData());
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors reach the view as the localized network_error text.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }

                }));

    }



    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onSuccess(Object data);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
