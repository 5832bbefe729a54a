/*
 * Updates a shop salesperson on the server and hands the full response to a ViewModel.
 * setRequestBean must come before start or getData, because getData reads the stored bean. getData
 * converts that bean into a parameter map and sends it through DataManager.updateShopSaler on an
 * io thread. Results reach the view on the main thread, and stop clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.UpdateShopSalerRequestBean;
import com.torlerio.factory.data.bean.shop_mall.UpdateShopSalerResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更新导购
 */

public class UpdateShopSalerPresenter extends AbstractRxPresenter<UpdateShopSalerPresenter.ViewModel> {

    private UpdateShopSalerRequestBean request;
    private String TAG = getClass().getSimpleName();
    private Context context;

    public UpdateShopSalerPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(UpdateShopSalerRequestBean request){
        this.request = request;
    }


    @Override
    public void start() {
        super.start();
        getData();
    }

    /**
     * Public, so the same update can be sent again without restarting, using whatever bean is
     * stored at that moment.
     */
    public void getData() {

        // Gson serializes the bean and fastjson reads it back as a map, so the map keys match the
        // JSON field names.
        Map<String,Object> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        addSubscription(DataManager.getInstance().updateShopSaler(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<UpdateShopSalerResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(UpdateShopSalerResponseBean response) {
                        // On code 200 the whole response bean is passed on, not only its data. Any
                        // other code shows the server message.
                        if (response.getCode() == 200) {

                            viewModel().onSuccess(response);
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the error text before the view shows the generic network error.
                        Log.e("onError","e-----------"+e.toString());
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
        void onStartLoad();
        void onSuccess(UpdateShopSalerResponseBean response);
        void onFailed(boolean showMessage, String message);
    }

}
