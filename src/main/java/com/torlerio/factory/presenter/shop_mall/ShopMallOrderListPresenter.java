/*
 * Loads a shop-mall order list and reports the result to a view through the nested ViewModel
 * callbacks. A caller stores a request bean with setRequestBean, and start() sends it. The bean is
 * flattened into a key/value map, the call runs on an IO thread, and the callbacks come back on
 * the Android main thread. A response code of 200 passes the unwrapped data to onSuccess, while
 * any other code or a thrown error ends in onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderListResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallOrderListPresenter extends AbstractRxPresenter<ShopMallOrderListPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private ShopMallOrderListRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(ShopMallOrderListResponseBean responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public ShopMallOrderListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(ShopMallOrderListRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(ShopMallOrderListRequestBean request) {
        // The bean is turned into a Gson JSON string and then parsed by fastjson into a map with
        // one entry per top-level JSON key. For example, a bean with fields a and b becomes a map
        // keyed "a" and "b".
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        addSubscription(DataManager.getInstance()
                .getShopMallOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<ShopMallOrderListResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<ShopMallOrderListResponseBean> responseBean) {
                        // Success is read from the response body, not from the transport. Code 200
                        // forwards getData(), while code 500 with message "x" becomes
                        // onFailed(true, "x").
                        if (responseBean.getCode() == 200) {
                            viewModel().onSuccess(responseBean.getData());
                        } else {
                            viewModel().onFailed(true, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Runs after super.stop(), and clears the subscription list that getShopMallMainData added
        // its load to.
        clearSubscriptions();
    }
}
