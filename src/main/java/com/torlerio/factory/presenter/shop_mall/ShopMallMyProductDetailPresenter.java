/*
 * Loads category data and forwards it to the ViewModel. start sends the CategoryRequestBean stored
 * by setRequestBean through getShopMallMainData, which maps it, calls DataManager's category query
 * off the main thread and delivers on it. Replies are BaseResponse wrappers, so onSuccess gets
 * only the inner CategoryResponseBean. stop clears subscriptions.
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

/**
 * 获取分类数据
 */

public class ShopMallMyProductDetailPresenter
        extends AbstractRxPresenter<ShopMallMyProductDetailPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Null until setRequestBean runs; start forwards it as is.
     */
    private CategoryRequestBean request;

    public ShopMallMyProductDetailPresenter(Context context) {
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

    public void getShopMallMainData(CategoryRequestBean bean) {
        // The bean's fields become map entries: GsonUtil writes JSON and fastjson reads it back as
        // a Map.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // The IO scheduler keeps the network call off the main thread, and the main-thread
        // observer lets callbacks touch views; addSubscription holds the subscription for stop to
        // clear.
        addSubscription(DataManager.getInstance().getCategories(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<BaseResponse<CategoryResponseBean>>() {
                           @Override
                           public void onStart() {
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(BaseResponse<CategoryResponseBean> response) {
                               // Code 200 unwraps the data for onSuccess; any other code, say 404,
                               // reports the wrapper's message.
                               if (response.getCode() == 200)
                                   viewModel().onSuccess(response.getData());
                               else viewModel().onFailed(true, response.getMessage());
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               viewModel().onFailed(true
                                       , context.getString(R.string.network_error));
                           }
                       }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }


    /**
     * The view implements this, and onFailed's first argument is always true here.
     */
    public interface ViewModel {

        void onStartLoad();

        void onSuccess(CategoryResponseBean response);

        void onFailed(boolean show, String err);

    }

}
