/*
 * Changes a shopping cart entry and reports the result to a ViewModel. The request stored by
 * setRequestBean is sent when start calls getShopMallMainData. That method maps the bean's fields
 * and calls DataManager.modifyShopCar. The BaseResponse is checked for code 200 on the main
 * thread, and stop clears the subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopCarUpdateRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarUpdatePresenter extends AbstractRxPresenter<ShopCarUpdatePresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();

    public ShopCarUpdatePresenter(Context context) {
        this.context = context;
    }


    /**
     * start reads this field, so it must be set before start; a later set takes effect only on a
     * new call.
     */
    private ShopCarUpdateRequestBean request;
    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void setRequestBean(ShopCarUpdateRequestBean requestBean){
        this.request = requestBean;
    }


    /**
     * This method takes its bean as an argument and can be called directly without going through
     * start.
     */
    public void getShopMallMainData(ShopCarUpdateRequestBean requestBean) {
        // Gson writes the bean as JSON and fastjson parses it into a map, so each serialized field
        // becomes one request entry.
        Map<String,Object> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        // The update runs on the IO scheduler, and its results come back on the Android main
        // thread.
        addSubscription(DataManager.getInstance()
                .modifyShopCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> responseBean) {
                        // Only code 200 passes the data field on; for example, code 400 passes the
                        // server message to onFailed instead.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean.getData());
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On an error, the base subscriber handles it first, then the view gets
                        // the localized network_error string.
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
