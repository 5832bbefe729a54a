/*
 * Sends a string id to DataManager.setSendDept and reports success or failure to a ViewModel.
 * setId stores the id, and start() sends it on io, observed on main. Code 200 calls onSuccess with
 * no data. Another server code calls onFailed with showErrorView false and the server's message. A
 * transport error calls onFailed with showErrorView true and network_error.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetSendStatusByIdPresenter extends AbstractRxPresenter<SetSendStatusByIdPresenter.ViewModel> {
    /**
     * ViewModel
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess();

        void onFailed(boolean showErrorView, String errorMsg);
    }

    private Context context;
    /**
     * Read when start() runs, so it must be set through setId before then. A null value is passed
     * on unchanged.
     */
    private String id;


    public SetSendStatusByIdPresenter(Context context) {
        this.context = context;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void start() {
        super.start();
        setSendDept(id);
    }

    private void setSendDept(String id) {
        addSubscription(
                DataManager.getInstance()
                        .setSendDept(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onSuccess();
                                } else {
                                    // Server rejections pass showErrorView false, so the view gets
                                    // the message without an error view.
                                    viewModel().onFailed(false, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Transport errors pass true, unlike server rejections above, so
                                // the view can show its error view.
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
