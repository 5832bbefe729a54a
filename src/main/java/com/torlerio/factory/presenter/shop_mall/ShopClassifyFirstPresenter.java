/*
 * Loads goods categories for a stored request and delivers the response to a ViewModel. start
 * passes the field set by setRequestBean to getShopClassifyFirstData. That method maps the bean
 * and calls DataManager.getGoodsCategory. The response type carries its own code and message, so
 * the whole bean is passed on success. stop clears the subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopClassifyFirstPresenter extends AbstractRxPresenter<ShopClassifyFirstPresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();
    /**
     * start reads this field; setRequestBean has to be called first.
     */
    private ShopClassifyRequestBean request;

    public void setRequestBean(ShopClassifyRequestBean requestBean){
        this.request = requestBean;
    }

    public ShopClassifyFirstPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getShopClassifyFirstData(request);
    }


    public void getShopClassifyFirstData(ShopClassifyRequestBean requestBean) {
        // The request bean is serialized with Gson and parsed by fastjson into a map whose keys
        // are its JSON field names.
        Map<String,Object> map = JSON.parseObject(GsonUtil.toJson(requestBean),Map.class);
        // The category call runs on the IO scheduler, and its callbacks are observed on the
        // Android main thread.
        addSubscription(DataManager.getInstance()
                .getGoodsCategory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<ShopClassifyResponseBean>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(ShopClassifyResponseBean responseBean) {
                        // Code 200 hands the full response to the view. Any other code hands only
                        // its message to onFailed, with failedType true.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean);
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors reach the view as the localized network_error text rather than
                        // the exception message.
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
         * The argument is the response object itself, code and message included, not an extracted
         * data part.
         */
        void onSuccess(ShopClassifyResponseBean dataBeen);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
