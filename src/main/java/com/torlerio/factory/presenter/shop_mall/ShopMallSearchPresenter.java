/*
 * Fetches shop-mall categories and reports them to a view through the ViewModel callbacks. start()
 * uses the CategoryRequestBean saved by setRequestBean. It converts the bean to a parameter map
 * and calls getCategories on an IO thread, delivering results on the main thread. A BaseResponse
 * code of 200 passes its data to onSuccess, and other codes or errors call onFailed.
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

public class ShopMallSearchPresenter extends AbstractRxPresenter<ShopMallSearchPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private CategoryRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(CategoryResponseBean responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public ShopMallSearchPresenter(Context context) {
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

    /**
     * This method is public and takes its bean as an argument. A caller can load categories for
     * another bean without changing the stored request that start() uses.
     */
    public void getShopMallMainData(CategoryRequestBean request) {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        addSubscription(DataManager.getInstance()
                .getCategories(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CategoryResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CategoryResponseBean> responseBean) {
                        if (responseBean.getCode() == 200) {
                            // Only code 200 counts as success. For example, code 404 with message
                            // "m" becomes onFailed(true, "m").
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
        // After super.stop(), the subscriptions collected by addSubscription, including this load,
        // are cleared.
        clearSubscriptions();
    }
}
