/*
 * Loads one order's details by id and can cancel an order, reporting both outcomes to the
 * ViewModel. setId must be called before start(), which sends the detail request for that id.
 * cancelOrderById does not depend on start() and may be called on its own. Both requests run on
 * the RxJava IO scheduler and deliver callbacks on the Android main thread, and stop() clears them
 * together. Server-side errors pass isShowToast false, while network errors pass true.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OrderDetailResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 *
 */
public class GetOrderDetailByIdPresenter extends AbstractRxPresenter<GetOrderDetailByIdPresenter.ViewModel> {

    private Context context;

    /**
     * Null until setId is called; start() sends it as it stands.
     */
    private String id;


    public interface ViewModel {

        void onStartLoad();

        void onFailed(boolean isShowToast, String msg);

        void onSuccess(OrderDetailResponse bean);

        /**
         * Receives the untyped payload of a successful cancel response unchanged.
         */
        void onCancelOrderSuccess(Object o);

    }

    public GetOrderDetailByIdPresenter(Context context) {
        this.context = context;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void start() {
        super.start();

        // Each start() reloads the detail for the current id, so changing the id and restarting
        // shows another order.
        getOrderDetail(id);

    }

    private void getOrderDetail(String id) {
        addSubscription(
                DataManager.getInstance().getOrderDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderDetailResponse>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<OrderDetailResponse> response) {
                                // Code 200 passes the detail on; any other code forwards the
                                // server message without a toast.
                                if (response.getCode() == 200){
                                    viewModel().onSuccess(response.getData());
                                }else {
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A transport failure requests a toast and shows the localized
                                // network_error text.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        })
        );


    }


    /**
     * The order id, cause and otherSource strings are passed straight to DataManager in that
     * order, with no checks made here.
     */
    public void cancelOrderById(String orderId, String cause, String otherSource){
        addSubscription(
                DataManager.getInstance().cancelOrderById(orderId, cause, otherSource)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Cancelling also fires onStartLoad, so the view shows the same
                                // loading state as for the detail request.
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                if (response.getCode() == 200){
                                    // Only code 200 counts as a successful cancel; the payload is
                                    // forwarded as an Object.
                                    viewModel().onCancelOrderSuccess(response.getData());
                                }else {
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Same failure handling as the detail request: toast flag true
                                // with the localized network_error text.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        })
        );
    }
    @Override
    public void stop() {
        super.stop();
        // Clears both the detail and cancel subscriptions once the base stop has run.
        clearSubscriptions();
    }
}
