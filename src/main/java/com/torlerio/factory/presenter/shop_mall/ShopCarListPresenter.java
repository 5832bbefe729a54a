/*
 * Fetches the shopping cart contents and delivers them as a list to a ViewModel. start sends the
 * request stored by setRequestBean through getShopMallMainData. That method converts the bean to a
 * map for DataManager.getShopCarList. The BaseResponse wrapping the list is checked for code 200
 * on the main thread, and stop clears the subscriptions.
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

public class ShopCarListPresenter extends AbstractRxPresenter<ShopCarListPresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();

    public ShopCarListPresenter(Context context) {
        this.context = context;
    }


    /**
     * start uses this field, so setRequestBean has to be called before start.
     */
    private ShopCarListRequestBean request;
    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void setRequestBean(ShopCarListRequestBean requestBean){
        this.request = requestBean;
    }


    public void getShopMallMainData(ShopCarListRequestBean requestBean) {
        // Each field of the bean, serialized by Gson, becomes one entry in the fastjson map sent
        // as query parameters.
        Map<String,Object> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        // The fetch runs on the IO scheduler, and onStart, onNext and onError are observed on the
        // Android main thread.
        addSubscription(DataManager.getInstance()
                .getShopCarList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<List<ShopCarListResponseBean>>>(){
                    @Override
                    public void onStart() {
                        // The loading callback fires when subscribe is called, before any response
                        // arrives.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopCarListResponseBean>> responseBean) {
                        // On code 200 the list inside the response is passed as is; any other code
                        // sends the server message to onFailed.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean.getData());
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view receives the localized network_error text, not the exception.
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
         * The list is exactly the data field of the 200 reply. This presenter neither filters nor
         * copies it.
         */
        void onSuccess(List<ShopCarListResponseBean> data);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
