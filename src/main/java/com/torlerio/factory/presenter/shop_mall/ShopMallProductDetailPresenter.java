/*
 * Loads product detail info for a shop-mall product and hands it to a view through the ViewModel
 * callbacks. The request bean saved by setRequestBean is used when start() runs. It is converted
 * to a parameter map and sent through DataManager on an IO thread, and the reply is delivered on
 * the main thread. The body is a BaseResponse wrapper: code 200 yields its data, and everything
 * else yields a failure message.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallProductDetailPresenter extends AbstractRxPresenter<ShopMallProductDetailPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private ProductDetailInfoRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(ProductDetailInfoResponseBean responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public ShopMallProductDetailPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(ProductDetailInfoRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // Passes the stored field explicitly, so a bean set after start() only affects a later
        // call.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(ProductDetailInfoRequestBean request) {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        addSubscription(DataManager.getInstance()
                .goodsProductDetailInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<ProductDetailInfoResponseBean>>() {
                    @Override
                    public void onStart() {
                        // In RxJava 1 this runs when subscribe is called, on the caller's thread,
                        // before any reply arrives. It lets the view show a loading state first.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<ProductDetailInfoResponseBean> responseBean) {
                        if (responseBean.getCode() == 200) {
                            viewModel().onSuccess(responseBean.getData());
                        } else {
                            viewModel().onFailed(true, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or conversion errors reach here after the parent subscriber's
                        // own handling. The view always receives the fixed network_error text,
                        // never the exception message.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
