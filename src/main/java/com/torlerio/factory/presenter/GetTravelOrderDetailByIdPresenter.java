/*
 * Loads one walk-in order's detail and can cancel an order, both through DataManager, with the IO
 * scheduler for the call and the main thread for callbacks. start() fetches the detail for the id
 * stored by setId and reports it to ViewModel.onSuccess; cancelOrderById reports to
 * onCancelOrderSuccess. The two requests share onStartLoad and onFailed, so those callbacks alone
 * do not tell the view which request is loading or failed. Both subscriptions go through
 * addSubscription and are cleared in stop().
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.TravelOrderDetailResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开单（散客订单）详情
 * start() loads the walk-in order whose id was set through setId; cancelOrderById cancels it.
 * Both share onStartLoad and onFailed.
 */
public class GetTravelOrderDetailByIdPresenter extends AbstractRxPresenter<GetTravelOrderDetailByIdPresenter.ViewModel> {

    private Context context;
    private String id;

    public GetTravelOrderDetailByIdPresenter(Context context) {
        this.context = context;
    }

    /**
     * Stored for the next start(); set it first, because start() passes the field on unchecked.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void start() {
        super.start();
        getTravelOrderDetail(id);
    }

    private void getTravelOrderDetail(String id) {
        addSubscription(DataManager.getInstance()
                .getTravelOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<TravelOrderDetailResponse>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before the request goes out, so
                        // the loading state is shown first.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<TravelOrderDetailResponse> response) {
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            // A non-200 code passes false as the toast flag, unlike the network
                            // failure below, which passes true; the view decides what to do with
                            // the server message.
                            viewModel().onFailed(false, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    /**
     * Takes its ids as arguments rather than from setId, so it can run without start(). Each call
     * adds a separate subscription.
     */
    public void cancelOrderById(String orderId, String operatorId, String remark) {
        addSubscription(DataManager.getInstance()
                .cancelOrderById(orderId, operatorId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 200) {
                            // The response data is forwarded as an untyped Object; code 200 is the
                            // only success.
                            viewModel().onCancelOrderSuccess(response.getData());
                        } else {
                            viewModel().onFailed(false, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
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

        void onSuccess(TravelOrderDetailResponse response);

        void onCancelOrderSuccess(Object o);

        void onFailed(boolean isShowToast, String msg);
    }
}
