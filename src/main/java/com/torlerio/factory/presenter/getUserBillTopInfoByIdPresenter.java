/*
 * Loads the summary figures shown at the top of a customer's bill and gives them to a ViewModel.
 * The caller sets the customer id with setId and then calls start. start requests the data through
 * DataManager on an io thread and delivers it on the main thread. stop clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CustomerBillBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class getUserBillTopInfoByIdPresenter extends AbstractRxPresenter<getUserBillTopInfoByIdPresenter.ViewModel> {

    private Context context;
    /**
     * Customer id read by start. Set it first with setId.
     */
    private String id;

    public getUserBillTopInfoByIdPresenter(Context context) {
        this.context = context;
    }

    public void setId(String id){
        this.id = id;
    }

    @Override
    public void start() {
        super.start();

        getUserBillTopInfoById(id);
    }

    private void getUserBillTopInfoById(String id) {

        addSubscription(DataManager.getInstance().getUserBillTopInfoById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerBillBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerBillBean> response) {

                        // Code 200 passes the bill data on. Other codes report the server message
                        // with the flag set to false, while onError below passes true with the
                        // generic network error text.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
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
        void onSuccess(CustomerBillBean bean);
        void onFailed(boolean showMessage, String message);
    }
}
