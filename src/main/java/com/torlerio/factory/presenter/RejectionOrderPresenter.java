/*
 * Sends an order rejection request and reports the outcome to a ViewModel. setRequestBean stores
 * the RejectionOrderRequestBean, and start() calls rejectOrder. rejectOrder passes the bean to
 * DataManager.rejectOrder on the io scheduler and observes on the main thread. On success the
 * whole BaseResponse goes to onSuccess, so the view can inspect its code and message. Other codes
 * and errors go to onFailed with showErrorView true.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.RejectionOrderRequestBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RejectionOrderPresenter extends AbstractRxPresenter<RejectionOrderPresenter.ViewModel> {

    /**
     * ViewModel
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(BaseResponse response);

        void onFailed(boolean showErrorView, String errorMsg);
    }

    private Context context;


    private String             creditLimit;
    private String TAG = getClass().getSimpleName();
    /**
     * Read by rejectOrder when start() runs, and readable back through getRequestBean.
     */
    private RejectionOrderRequestBean requestBean;

    public RejectionOrderRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(RejectionOrderRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public RejectionOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        rejectOrder();
    }

    private void rejectOrder() {

        addSubscription(
                DataManager.getInstance()
                        .rejectOrder(requestBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                            @Override
                            public void onStart() {
                                // Only the view hook runs here; the base class's onStart is not
                                // called.
                                viewModel().onStartLoad();

                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // Both 200 and -1 count as success. A response with code -1 still
                                // reaches onSuccess, so the view has to check getCode to tell the
                                // two apart.
                                if (baseResponse.getCode() == 200 || baseResponse.getCode() == -1) {
                                    viewModel().onSuccess(baseResponse);
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Transport errors show the fixed network_error string with the
                                // error view.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        })
        );
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();

    }
}
