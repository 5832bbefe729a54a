/*
 * Requests an integer value from DataManager.getCarGoodsSpecNum and hands it to a ViewModel. A
 * request stored with setRequestBean is converted to a map when start calls getShopMallMainData.
 * The BaseResponse<Integer> reply is checked on the main thread. stop clears the subscriptions
 * added by the request.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.CarGoodsSpecNumRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarNumPresenter extends AbstractRxPresenter<ShopCarNumPresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();
    /**
     * start reads this field, so it must be set beforehand. Later changes apply only when a
     * request is sent again.
     */
    private CarGoodsSpecNumRequestBean request;

    public void setRequestBean(CarGoodsSpecNumRequestBean requestBean){
        this.request = requestBean;
    }

    public ShopCarNumPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }


    public void getShopMallMainData(CarGoodsSpecNumRequestBean requestBean) {
        // A Gson-to-fastjson round trip flattens the bean into a map of its JSON field names and
        // values.
        Map<String,Object> map =  JSON.parseObject(GsonUtil.toJson(requestBean),Map.class);
        // The request is subscribed on the IO scheduler and its results are observed on the
        // Android main thread.
        addSubscription(DataManager.getInstance()
                .getCarGoodsSpecNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Integer>>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Integer> responseBean) {
                        // Only code 200 is treated as success; for example, code 401 sends the
                        // server message to onFailed.
                        if (responseBean.getCode()==200) {
                            // The boxed Integer is passed through as is and is not unboxed here.
                            viewModel().onSuccess(responseBean.getData());
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the localized network_error string is
                        // shown as the failure text, with failedType true.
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
        void onSuccess(Integer data);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
