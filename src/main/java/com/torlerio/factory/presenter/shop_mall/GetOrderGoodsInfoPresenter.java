/*
 * Fetches the goods of an order as a list of HomeProductItem and passes it to a ViewModel.
 * setRequestBean stores a GetOrderGoodsInfoRequestBean, and start() hands it to
 * getShopMallMainData. That method turns the bean into a map and subscribes to
 * DataManager.getOrderInfo, running the call on the io scheduler and delivering on the Android
 * main thread. A code of 200 forwards the wrapped list, other codes forward the server message,
 * and stream errors forward a fixed network error text.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.GetOrderGoodsInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取订单商品信息
 */
public class GetOrderGoodsInfoPresenter extends AbstractRxPresenter<GetOrderGoodsInfoPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private GetOrderGoodsInfoRequestBean request;

    public GetOrderGoodsInfoPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetOrderGoodsInfoRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(GetOrderGoodsInfoRequestBean requestBean) {
        // The bean is serialized with Gson and parsed back by fastjson into a raw Map, so each
        // serialized field becomes one request parameter keyed by its name.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().getOrderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<
                        BaseResponse<ArrayList<HomeProductItem>>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<HomeProductItem>> Response) {
                        if (Response.getCode() == 200) {
                            // The list is taken from the response wrapper's data and passed along
                            // unchanged. The view receives exactly what getData returns.
                            viewModel().onSuccess(Response.getData());
                        } else {
                            viewModel().onFailed(true, Response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The parent handler sees the throwable first. The view is told only the
                        // localized network_error text, whatever the cause was.
                        viewModel().onFailed(true, context.getString(R.string.network_error));

                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    /**
     * Implemented by the view. onStartLoad is signalled when the request is subscribed, and every
     * onFailed call here passes true for showError.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(ArrayList<HomeProductItem> response);

        void onFailed(boolean showError, String msg);
    }
}
