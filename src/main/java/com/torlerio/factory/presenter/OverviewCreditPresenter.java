/*
 * Loads a credit overview for one id and reports the outcome to a ViewModel. The id is fixed at
 * construction, and start() sends the request: DataManager.creditOverview runs on the io
 * scheduler, and its callbacks are delivered on the Android main thread. There, onStart, onNext
 * and onError map to onStartLoad, onSuccess and onFailed. A response code of exactly 200 counts as
 * success. Any other code, or a thrown error, becomes onFailed with showErrorView false. stop()
 * calls clearSubscriptions for the subscription that was handed to addSubscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OverviewCreditBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OverviewCreditPresenter extends AbstractRxPresenter<OverviewCreditPresenter.ViewModel> {
    /**
     * ViewModel
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(OverviewCreditBean data);

        void onFailed(boolean showErrorView, String errorMsg);
    }

    private Context        context;
    private String         id;

    public OverviewCreditPresenter(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public void start() {
        super.start();
        // The callbacks below reach the view through viewModel(), so a view model is expected to
        // be set before start() runs.
        creditOverview(id);
    }

    private void creditOverview(String id) {
        addSubscription(
                DataManager.getInstance()
                        .creditOverview(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<OverviewCreditBean>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<OverviewCreditBean> baseResponse) {
                                // The request itself succeeded here, and the server's code decides
                                // the branch. For example, 500 or 401 goes to onFailed with the
                                // server's own message, and only 200 passes the data on.
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onSuccess(baseResponse.getData());
                                } else {
                                    viewModel().onFailed(false, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Transport errors show the fixed network_error string rather than
                                // the exception text.
                                viewModel().onFailed(false, context.getString(R.string.network_error));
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
