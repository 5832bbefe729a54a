/*
 * Runs order-list requests through one shared pipeline. Each public method turns its request bean
 * into a parameter map, then hands loadOrders the Observable that DataManager returns for a given
 * endpoint. loadOrders subscribes on the io scheduler, delivers on the main thread and registers
 * the subscription so that stop() can cancel it. Results go to the ViewModel: onStartLoad when
 * subscribing, then either onSuccess with the data or onFailed with a message.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.MyCustomerOrderListRequestBean;
import com.torlerio.factory.data.bean.OrderListRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.OrderRecycleStationListRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单列表
 * Loads one page of orders: the factory's order list (start() with the bean from setRequestBean,
 * or getManagerList), one customer's orders (getMemOrderList) or the recycle station
 * (getRecycleOrderStationList). All three answer through the same ViewModel.
 */
public class GetOrderListPresenter extends AbstractRxPresenter<GetOrderListPresenter.ViewModel> {

    /**
     * Used only to look up the network error string when a request fails.
     */
    private Context context;
    /**
     * Null until setRequestBean is called; start() sends whatever is set at that moment.
     */
    private OrderListRequestBean request;

    public GetOrderListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(OrderListRequestBean request) {
        this.request = request;
    }

    /**
     * start() itself does nothing but call getManagerList, so each call sends a new request with
     * the current bean.
     */
    @Override
    public void start() {
        super.start();
        getManagerList(request);
    }

    public void getManagerList(OrderListRequestBean bean) {
        // Turns the bean into request parameters by round-tripping it: Gson serializes the bean
        // and fastjson reads the JSON back as a map keyed by the JSON field names.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        loadOrders(DataManager.getInstance().getManagerList(params));
    }

    public void getMemOrderList(MyCustomerOrderListRequestBean bean) {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        loadOrders(DataManager.getInstance().getMemOrderRecord(params));
    }

    public void getRecycleOrderStationList(OrderRecycleStationListRequestBean bean) {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        loadOrders(DataManager.getInstance().getRecycleOrderStationList(params));
    }

    /**
     * All three loaders share this path, so one ViewModel receives every answer and cannot tell
     * which endpoint it came from.
     */
    private void loadOrders(Observable<BaseResponse<OrderListResponseBean>> observable) {
        addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderListResponseBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Rx calls onStart synchronously while subscribing, before observeOn takes
                        // effect, so onStartLoad runs on the caller's thread as the request is set
                        // up.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<OrderListResponseBean> response) {
                        // Only a code of 200 in the response body counts as success; any other
                        // code passes the server's message to onFailed.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing errors land here after the base subscriber's
                        // handling. Both failure paths pass true as isNetError, and this one shows
                        // the generic network_error text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        // After stop() no subscription is kept, so a late response reaches neither onSuccess nor
        // onFailed.
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        /**
         * Called as a request begins. The recycle station screen shows no loading state, so it
         * may leave this out.
         */
        default void onStartLoad() {
        }

        void onSuccess(OrderListResponseBean bean);

        void onFailed(boolean isNetError, String msg);
    }
}
