/*
 * Adds an item to the shopping cart and reports the outcome to a ViewModel. setRequestBean stores
 * the request, and start passes it to getShopMallMainData, which calls DataManager.addShopCar. The
 * reply is a BaseResponse observed on the main thread. Its data field is passed on untyped as
 * Object. stop clears the subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopCarAddRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarAddPresenter extends AbstractRxPresenter<ShopCarAddPresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();

    public ShopCarAddPresenter(Context context) {
        this.context = context;
    }


    /**
     * This field is declared after the constructor but is read by start, so it must be set before
     * start is called.
     */
    private ShopCarAddRequestBean request;
    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void setRequestBean(ShopCarAddRequestBean requestBean){
        this.request = requestBean;
    }


    /**
     * This method uses only its argument, so it can be called directly with a bean other than the
     * stored one.
     */
    public void getShopMallMainData(ShopCarAddRequestBean requestBean) {
        Map<String,Object> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        // addShopCar receives the bean object itself, and the call runs on the IO scheduler.
        addSubscription(DataManager.getInstance()
                .addShopCar(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> responseBean) {
                        // Code 200 forwards the data field, whatever it holds. Any other code
                        // forwards the server message as a failure.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean.getData());
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error goes first to the base subscriber, then reaches the view
                        // as the localized network_error text.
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
        /**
         * The value is typed as Object because this presenter reads nothing from it.
         */
        void onSuccess(Object data);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
