/*
 * Fetches a list of AddressBean items from DataManager.factoryAddressInfos and hands it to a
 * ViewModel. start sends the CommonRequestBean stored by setRequestBean through
 * getShopClassifySecondData. That method converts the bean to a map before subscribing. The
 * BaseResponse reply is checked on the main thread, and stop clears the subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.shop_mall.AddressBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopClassifySecondPresenter extends AbstractRxPresenter<ShopClassifySecondPresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();
    /**
     * start reads this field, so it must be set before start is called.
     */
    private CommonRequestBean request;

    public void setRequestBean(CommonRequestBean requestBean){
        this.request = requestBean;
    }

    public ShopClassifySecondPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getShopClassifySecondData(request);
    }


    /**
     * This method takes its request as a parameter, so it can be called directly with a bean other
     * than the stored one.
     */
    public void getShopClassifySecondData(CommonRequestBean requestBean) {
        // Gson serialization followed by fastjson parsing gives a map with one entry per
        // serialized field of the bean.
        Map<String,Object> map = JSON.parseObject(GsonUtil.toJson(requestBean),Map.class);
        // The address request runs on the IO scheduler, and its results are delivered on the
        // Android main thread.
        addSubscription(DataManager.getInstance()
                .factoryAddressInfos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<List<AddressBean>>>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<List<AddressBean>> responseBean) {
                        // On code 200 the list inside the response is passed as is. Any other
                        // code, such as 500, sends the server message to onFailed.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean.getData());
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors are reported with the localized network_error string, and
                        // failedType is true.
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
         * The list is the data field of a 200 reply. This presenter does not check or copy it.
         */
        void onSuccess(List<AddressBean> dataBeen);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
