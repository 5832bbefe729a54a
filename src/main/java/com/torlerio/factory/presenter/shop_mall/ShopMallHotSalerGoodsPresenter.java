/*
 * Requests hot-selling goods within a category and forwards the result to the ViewModel. The
 * caller sets a GetHotSalerGoodsRequestBean, and start passes it to getShopClassifyFirstData. That
 * method maps the bean and subscribes to DataManager's hot-seller query with IO and main-thread
 * schedulers. It registers the subscription so stop can clear it.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取热销产品 分类中的产品
 */

public class ShopMallHotSalerGoodsPresenter
        extends AbstractRxPresenter<ShopMallHotSalerGoodsPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Stays null until setRequestBean runs, and start passes it on unchecked.
     */
    private GetHotSalerGoodsRequestBean request;

    public ShopMallHotSalerGoodsPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetHotSalerGoodsRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopClassifyFirstData(request);
    }

    public void getShopClassifyFirstData(GetHotSalerGoodsRequestBean bean) {
        // GsonUtil writes the bean as JSON and fastjson reads it into a raw Map, which becomes the
        // parameters handed to DataManager.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getHotSalerGoodsList(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<GetHotSalerGoodsResponseBean>() {
                           @Override
                           public void onStart() {
                               // Runs on the calling thread at subscribe time, because RxJava's
                               // onStart comes before the observeOn hop.
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(GetHotSalerGoodsResponseBean bean) {
                               // A reply with code 200 goes to onSuccess whole; a reply with code
                               // 401, for example, yields onFailed with true and the reply's
                               // message.
                               if (bean.getCode() == 200)
                                   viewModel().onSuccess(bean);
                               else viewModel().onFailed(true, bean.getMessage());
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               // super.onError runs before the view is told, and every exception
                               // maps to network_error.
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
     * The view contract: onStartLoad comes first, then each onNext calls one of onSuccess or
     * onFailed.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(GetHotSalerGoodsResponseBean data);

        void onFailed(boolean showError, String err);

    }
}
