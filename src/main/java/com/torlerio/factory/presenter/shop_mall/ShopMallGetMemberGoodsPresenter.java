/*
 * Loads the member goods list and reports loading, success or failure to the attached ViewModel.
 * start sends the bean stored by setRequestBean through getShopMallArea, which converts it to a
 * map, calls DataManager off the main thread and delivers the response on it. stop clears
 * subscriptions so no late callbacks reach a stopped view.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetMemberGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetMemberGoodsResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取会员商品列表
 */

public class ShopMallGetMemberGoodsPresenter extends AbstractRxPresenter<ShopMallGetMemberGoodsPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Package-private request used by start; call setRequestBean before start or null is passed
     * on.
     */
    GetMemberGoodsRequestBean request;

    public ShopMallGetMemberGoodsPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetMemberGoodsRequestBean request) {
        this.request = request;
    }


    @Override
    public void start() {
        super.start();
        getShopMallArea(request);
    }

    public void getShopMallArea(GetMemberGoodsRequestBean bean) {
        // GsonUtil serializes the bean and fastjson parses it back, so its JSON field names become
        // the map keys.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // subscribeOn runs the request on an IO thread, and observeOn posts onNext and onError to
        // the main thread so the ViewModel can update views; addSubscription keeps the
        // subscription for stop to clear.
        addSubscription(DataManager.getInstance().getMemberGoodsList(map)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new DefaultFilterSubscriber<GetMemberGoodsResponseBean>() {
                           @Override
                           public void onStart() {
                               viewModel().onStartLoad();
                           }

                           @Override
                           public void onNext(GetMemberGoodsResponseBean bean) {
                               // The response carries its own code; anything other than 200
                               // becomes onFailed with the server message.
                               if (bean.getCode() == 200)
                                   viewModel().onSuccess(bean);
                               else viewModel().onFailed(true, bean.getMessage());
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


    public interface ViewModel {
        void onStartLoad();

        void onSuccess(GetMemberGoodsResponseBean data);

        void onFailed(boolean showError, String err);

    }

}
