/*
 * Fetches category data for a view. start() flattens the stored request bean into a string map and
 * sends it through DataManager.getCategories on an I/O thread. The reply is delivered on the
 * Android main thread and handed to the ViewModel as either success or failure. Call
 * setRequestBean before start(), because start() sends whatever bean is stored at that moment;
 * stop() clears the pending subscriptions.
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

public class ShopMallAddProductInfoPresenter extends AbstractRxPresenter<ShopMallAddProductInfoPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    /**
     * This context is used only to read the network error text when the request fails.
     */
    private Context context;
    private CategoryRequestBean request;

    public ShopMallAddProductInfoPresenter(Context context) {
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
        // GsonUtil turns the bean into JSON, and fastjson reads that JSON back into a Map, so each
        // serialised field becomes one request parameter.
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
                        // Only code 200 counts as success, and then only the data payload reaches
                        // the view; a reply with code 500 and message "x" ends in onFailed(true,
                        // "x").
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess(baseResponse.getData());
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors raised by the observable arrive here instead of in onNext, and
                        // the view gets the localized network error text, not the exception
                        // message.
                        super.onError(throwable);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }


    @Override
    public void stop() {
        super.stop();
        // The request was registered with addSubscription, so one still in flight when the
        // presenter stops is cleared along with the others.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(CategoryResponseBean categoryResponseBean);

        public void onFailed(boolean showError, String message);
    }
}
