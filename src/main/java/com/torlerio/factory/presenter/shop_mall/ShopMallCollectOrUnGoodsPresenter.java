/*
 * Sends a request that collects or un-collects a goods item. The
 * ShopMallCollectOrUnGoodsRequestBean set beforehand is flattened to a string map and passed to
 * DataManager.collectOrCancelGoods on the I/O scheduler. The result is handled on the Android main
 * thread. The response data is typed as Object, so the view receives the payload untyped; start()
 * fires the request, and stop() clears the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopMallCollectOrUnGoodsRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallCollectOrUnGoodsPresenter extends AbstractRxPresenter<ShopMallCollectOrUnGoodsPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * start() sends this bean, so set it with setRequestBean before starting.
     */
    private ShopMallCollectOrUnGoodsRequestBean request;

    public ShopMallCollectOrUnGoodsPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(ShopMallCollectOrUnGoodsRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(ShopMallCollectOrUnGoodsRequestBean requestBean) {
        // The bean is serialised to JSON by GsonUtil and parsed by fastjson into a Map, so each
        // serialised field becomes one request parameter.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().collectOrCancelGoods(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        // Code 200 forwards whatever data the server returned, possibly nothing
                        // usable, as an Object; any other code passes the server's message to
                        // onFailed with showError true.
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess(baseResponse.getData());
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // When the call itself fails there is no server message, so the localized
                        // network error text is shown instead.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }


    @Override
    public void stop() {
        super.stop();
        // This clears the subscription added by getShopMallMainData, so a request still pending
        // when the presenter stops is released.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(Object data);

        public void onFailed(boolean showError, String message);
    }
}
