/*
 * Fetches the share data for inviting a customer: setId stores the id, start() sends it through
 * DataManager.factoryInviteCustomer, and the outcome goes to the ViewModel. The request runs on
 * the IO scheduler and its callbacks on the main thread. onStartLoad comes first, then either
 * onSuccess with the response data or onFailed with a toast flag and a message. stop() clears the
 * subscriptions the request was added to.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.InviteCustomerResponseBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邀请客户分享信息
 * start() asks for the invitation to share for the id set through setId.
 */
public class GetShareInfoPresenter extends AbstractRxPresenter<GetShareInfoPresenter.ViewModel> {

    private Context context;
    private String id;

    public GetShareInfoPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before start(), which reads this field without checking it for null.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void start() {
        super.start();
        factoryInviteCustomer(id);
    }

    private void factoryInviteCustomer(String id) {
        addSubscription(DataManager.getInstance()
                .factoryInviteCustomer(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<InviteCustomerResponseBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<InviteCustomerResponseBean> response) {
                        // Only code 200 counts as success; any other code reports the server's
                        // message with the toast flag set.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport failures show the generic network_error string instead of the
                        // exception text.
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

        void onSuccess(InviteCustomerResponseBean bean);

        void onFailed(boolean isShowToast, String msg);
    }
}
