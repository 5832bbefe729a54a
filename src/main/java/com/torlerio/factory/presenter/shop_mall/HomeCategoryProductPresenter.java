/*
 * Loads a page of categorized products for the home screen and forwards it to a ViewModel.
 * setRequestBean stores a SearchProductByConditionRequestBean, and start() passes it to
 * getShopMallMainData. That method turns the bean into a map and subscribes to
 * DataManager.mallNewGoodsList, running the call on the io scheduler and delivering results on the
 * Android main thread. On code 200 the unwrapped HomeCategoryProductResponseBean goes to
 * onSuccess; otherwise the server message, or a fixed network error text for stream errors, goes
 * to onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.HomeCategoryProductResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByConditionRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取首页分类商品
 */
public class HomeCategoryProductPresenter extends AbstractRxPresenter<HomeCategoryProductPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    /**
     * Holds the search conditions that start() will send. It stays null until setRequestBean is
     * called.
     */
    private SearchProductByConditionRequestBean request;

    public HomeCategoryProductPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(SearchProductByConditionRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    /**
     * Public, so a caller can run another search with a new bean without going through start().
     * Each call registers its own subscription.
     */
    public void getShopMallMainData(SearchProductByConditionRequestBean requestBean) {
        // Gson writes the bean to JSON and fastjson reads it back as a raw Map, so every
        // serialized field becomes a request parameter under its field name.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().mallNewGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<
                        BaseResponse<HomeCategoryProductResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<HomeCategoryProductResponseBean> Response) {
                        // For example, a response with code 200 passes its data object straight to
                        // onSuccess, while code 404 passes its message to onFailed(true, message).
                        if (Response.getCode() == 200) {
                            viewModel().onSuccess(Response.getData());
                        } else {
                            viewModel().onFailed(true, Response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The parent handler runs first, and then the view gets the localized
                        // network_error text instead of the throwable's message.
                        viewModel().onFailed(true, context.getString(R.string.network_error));

                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(HomeCategoryProductResponseBean response);

        void onFailed(boolean showError, String msg);
    }
}
