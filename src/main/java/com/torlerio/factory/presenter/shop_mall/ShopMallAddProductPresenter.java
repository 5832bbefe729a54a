/*
 * Requests category data for the product-adding screen. The request bean stored by setRequestBean
 * is converted to a parameter map and passed to DataManager.getCategories. The work runs on
 * RxJava's I/O scheduler, and the view callbacks run on the Android main thread. start() triggers
 * the load, so the bean must be set before it; stop() clears the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.CategoryRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallAddProductPresenter extends AbstractRxPresenter<ShopMallAddProductPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    /**
     * This context is read only in onError, to fetch the localized network error string.
     */
    private Context context;
    private CategoryRequestBean request;

    public ShopMallAddProductPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(CategoryRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(CategoryRequestBean categoryRequestBean) {
        // The bean goes through GsonUtil to JSON and is parsed back by fastjson into a Map, so the
        // serialised field names become the parameter keys.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(categoryRequestBean), Map.class);
        addSubscription(DataManager.getInstance().getCategories(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CategoryResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CategoryResponseBean> baseResponse) {
                        // A reply counts as success only when its code equals 200; any other code,
                        // for example 401, sends the server's message to onFailed with showError
                        // set to true.
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess(baseResponse.getData());
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The superclass handling runs first, and then the view receives the
                        // generic network error text, so the throwable itself never reaches the
                        // ViewModel.
                        super.onError(throwable);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }


    @Override
    public void stop() {
        super.stop();
        // This clears what addSubscription registered during the fetch, so no callbacks are left
        // pending once the presenter has stopped.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(CategoryResponseBean categoryResponseBean);

        public void onFailed(boolean showError, String message);
    }
}
