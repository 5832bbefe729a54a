/*
 * Loads a list of collected goods for a view. setRequestBean stores a CommonRequestBean, and
 * start() converts it to a string map and calls DataManager.myGoodsCollects on the I/O scheduler.
 * The reply is handled on the Android main thread. On code 200 the ViewModel receives the
 * ShopMallCollectionListResponseBean data; otherwise it receives a failure message. stop() clears
 * the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallCollectionListResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 获取购物商城收藏列表
 */
public class ShopMallCollectionListPresenter extends AbstractRxPresenter<ShopMallCollectionListPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    /**
     * This context is used only to read the network error string when the call fails.
     */
    private Context context;
    private CommonRequestBean request;



    public ShopMallCollectionListPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(CommonRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // This sends the bean stored by setRequestBean, so that setter has to run before start()
        // for its fields to be included.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(CommonRequestBean requestBean) {
        // GsonUtil renders the bean as JSON, and fastjson turns that text into a Map of parameters
        // keyed by the serialised field names.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().myGoodsCollects(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<ShopMallCollectionListResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<ShopMallCollectionListResponseBean> baseResponse) {
                        // Only code 200 delivers the list data; any other code, for example 403,
                        // shows the server's message through onFailed(true, message).
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess(baseResponse.getData());
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // This path covers failures that produce no response, and the view is
                        // given the localized network error text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }


    @Override
    public void stop() {
        super.stop();
        // This clears the subscription created in getShopMallMainData when the presenter stops.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(ShopMallCollectionListResponseBean data);

        public void onFailed(boolean showError, String message);
    }
}
