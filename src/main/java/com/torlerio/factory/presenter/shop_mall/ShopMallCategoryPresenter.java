/*
 * Fetches category data for the category screen. A CategoryRequestBean is stored with
 * setRequestBean and sent when start() runs. The bean is flattened into a string map and passed to
 * DataManager.getCategories on the I/O scheduler. The outcome reaches the ViewModel on the Android
 * main thread as onStartLoad, followed by onSuccess or onFailed; stop() clears the subscription.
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

public class ShopMallCategoryPresenter extends AbstractRxPresenter<ShopMallCategoryPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    /**
     * This context is used only to resolve the network error string resource.
     */
    private Context context;
    private CategoryRequestBean request;

    public ShopMallCategoryPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(CategoryRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // This uses the bean stored by setRequestBean, so it must have been set before start() for
        // those parameters to be sent.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(CategoryRequestBean categoryRequestBean) {
        // GsonUtil writes the bean as JSON, and fastjson reads it back as a Map whose keys are the
        // serialised field names.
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
                        // Success requires code 200, and only the data payload is passed on; for
                        // example, code 404 with message "x" becomes onFailed(true, "x").
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess(baseResponse.getData());
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors from the stream bypass onNext, and the view is shown the generic
                        // network error text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }


    @Override
    public void stop() {
        super.stop();
        // This clears the subscription registered in getShopMallMainData.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(CategoryResponseBean categoryResponseBean);

        public void onFailed(boolean showError, String message);
    }
}
