/*
 * Fetches the goods list and reports progress, success or failure to the attached ViewModel. A
 * caller stores a request with setRequestBean, and start then sends it through getDate. getDate
 * queries DataManager on an IO thread and answers on the main thread, and stop clears the pending
 * subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GoodsListRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取商品列表
 */

public class ShopMallGetGoodsListPresenter extends AbstractRxPresenter<ShopMallGetGoodsListPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Sent by start and null until setRequestBean runs, so set it before start.
     */
    GoodsListRequestBean request;

    public ShopMallGetGoodsListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GoodsListRequestBean request) {
        this.request = request;
    }


    @Override
    public void start() {
        super.start();
        getDate(request);
    }

    public void getDate(GoodsListRequestBean bean) {
        // Round-trips the bean through GsonUtil JSON and fastjson parsing to get a key/value map
        // of its serialized fields.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getGoodsList(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<GoodsListResponseBean>() {
                           @Override
                           public void onStart() {
                               // RxJava calls onStart on the subscribing thread at subscribe time,
                               // before observeOn applies.
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(GoodsListResponseBean bean) {
                               // Only code 200 counts as success; any other code, such as 500,
                               // sends the server message to onFailed.
                               if (bean.getCode() == 200)
                                   viewModel().onSuccess(bean);
                               else viewModel().onFailed(true, bean.getMessage());
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               // Every thrown error, whatever its kind, shows the same localized
                               // network_error text.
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
     * The view implements this, and this presenter always passes true as showError.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(GoodsListResponseBean data);

        void onFailed(boolean showError, String err);

    }

}
