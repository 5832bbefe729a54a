/*
 * Submits payment for a shop-mall order and reports the payment response to a ViewModel. A request
 * bean is stored first. The start method passes it to getShopMallMainData, which subscribes to
 * DataManager.payShopMallOrder on the IO scheduler and delivers callbacks on the Android main
 * thread. A code-200 reply hands its data object to onSuccess. Any other code, or a thrown error,
 * ends in onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.OrderPayRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderPayResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPayPresenter extends AbstractRxPresenter<OrderPayPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public OrderPayPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must be set before start, because start reads this field once and passes it straight to the
     * payment call.
     */
    private OrderPayRequestBean request;

    public void setRequestBean(OrderPayRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // Calling start again sends the stored bean again, which issues another payment request.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(OrderPayRequestBean bean) {
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // The request bean itself, not a converted map, is passed to payShopMallOrder.
        addSubscription(DataManager.getInstance().payShopMallOrder(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<ShopMallOrderPayResponseBean>>() {
                    @Override
                    public void onStart() {
                        // Invoked as the subscription begins, so the view shows loading before the
                        // payment reply is processed.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<ShopMallOrderPayResponseBean> resp) {
                        // Success needs code 200 exactly. A code of 201, for example, still goes
                        // to onFailed with the reply's message.
                        if (resp.getCode() == 200) {
                            viewModel().onSuccess(resp.getData());
                        } else {
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the parent subscriber handles the throwable, the view gets the
                        // generic localized network error rather than the exception text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Base stop first, then the subscriptions added during getShopMallMainData are cleared.
        clearSubscriptions();
    }

    /**
     * onStartLoad fires for every request. onSuccess receives only the data part of a successful
     * reply.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(ShopMallOrderPayResponseBean data);

        void onFailed(boolean isHintToast, String errMsg);
    }

}
