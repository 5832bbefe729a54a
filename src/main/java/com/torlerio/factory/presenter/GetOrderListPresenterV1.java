/*
 * Loads the grouped order list. start() converts the bean set through setRequestBean into a
 * parameter map, requests it through DataManager.getOrderList on the io scheduler and delivers the
 * answer on the main thread. The subscription is registered so that stop() cancels it. The
 * ViewModel gets onStartLoad, then onSuccess or onFailed.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OrderListRequestBean;
import com.torlerio.factory.data.bean.OrderResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单列表（分组）
 * start() loads the grouped order list for the bean set through setRequestBean.
 */
public class GetOrderListPresenterV1 extends AbstractRxPresenter<GetOrderListPresenterV1.ViewModel> {

    /**
     * Needed only to resolve the network error string.
     */
    private Context context;
    /**
     * Whatever is set here when start() runs is what gets sent; each start() sends a new request.
     */
    private OrderListRequestBean request;

    public GetOrderListPresenterV1(Context context) {
        this.context = context;
    }

    public void setRequestBean(OrderListRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getOrderList(request);
    }

    private void getOrderList(OrderListRequestBean bean) {
        // Gson writes the bean to JSON, and fastjson parses that back into a map whose keys are
        // the JSON field names.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance()
                .getOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderResponseBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Called from within subscribe(), on the thread that called start(),
                        // before any response arrives.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<OrderResponseBean> response) {
                        // A response is accepted only when its body code is 200; otherwise the
                        // server's message is shown.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network and parsing failures end here with the generic network_error
                        // text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Ensures no answer arrives after stop(); the view is not called once the subscription is
        // gone.
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(OrderResponseBean responseBean);

        void onFailed(boolean isNetError, String msg);
    }
}
