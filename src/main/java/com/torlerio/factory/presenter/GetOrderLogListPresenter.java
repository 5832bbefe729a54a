/*
 * Loads a page of an order's log. start() turns the bean set through setRequestBean into a map of
 * request parameters and subscribes to DataManager.getOrderLogList, running the call on the io
 * scheduler and delivering on the main thread. The subscription is added so that stop() cancels
 * it. The ViewModel is told when loading starts, then receives either the log data or a failure
 * message.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.GetOrderLogListRequestBean;
import com.torlerio.factory.data.bean.OrderLogListResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单日志
 * start() loads one page of an order's log for the bean set through setRequestBean.
 */
public class GetOrderLogListPresenter extends AbstractRxPresenter<GetOrderLogListPresenter.ViewModel> {

    /**
     * Used only to read the network_error string.
     */
    private Context context;
    /**
     * Holds the page request; start() sends it as it is at that moment, and each call starts a new
     * request.
     */
    private GetOrderLogListRequestBean request;

    public GetOrderLogListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetOrderLogListRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getOrderLogList(request);
    }

    private void getOrderLogList(GetOrderLogListRequestBean bean) {
        // The map's values are typed as Object, so numbers parsed from the bean's JSON stay
        // numbers rather than being treated as strings.
        Map<String, Object> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance()
                .getOrderLogList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderLogListResponseBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs synchronously while subscribing, before observeOn applies, on the
                        // thread that called start().
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<OrderLogListResponseBean> response) {
                        // Body code 200 means success; any other code goes to onFailed with the
                        // server's own message.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reached for transport or parsing errors after the base subscriber's
                        // handling; the view gets the generic network_error text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // After this, no response from an earlier start() reaches the ViewModel.
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(OrderLogListResponseBean bean);

        void onFailed(boolean isNetError, String msg);
    }
}
