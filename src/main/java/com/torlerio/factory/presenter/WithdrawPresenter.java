/*
 * Submits a withdrawal request and passes the server's result to a ViewModel. start sends the bean
 * set with setRequestBean through DataManager.submitWithdrawData on an io thread, and the outcome
 * arrives on the main thread.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.WithdrawRequestBean;
import com.torlerio.factory.data.bean.WithdrawResultBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**提现申请
 */

public class WithdrawPresenter extends AbstractRxPresenter<WithdrawPresenter.ViewModel> {

    private Context context;
    private WithdrawRequestBean requestBean;

    public WithdrawRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(WithdrawRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public WithdrawPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        submitWithdrawData(requestBean);
    }

    /**
     * Public, so a withdrawal can also be sent directly with a given bean, independent of the
     * stored one.
     */
    public void submitWithdrawData(WithdrawRequestBean bean) {
        addSubscription(DataManager.getInstance().submitWithdrawData(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<WithdrawResultBean>>() {

                    @Override
                    public void onStart() {
                        // Runs the base subscriber's start logic before the view shows loading.
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<WithdrawResultBean> response) {

                        // On code 200 the view gets the result data. A server-side refusal is
                        // reported with the flag set to false, while a transport error in onError
                        // uses true with the generic network text, so the screen can treat the two
                        // cases differently.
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


    public interface ViewModel {
        void onStartLoad();

        void onSuccess(WithdrawResultBean resultBean);

        void onFailed(boolean showMessage, String message);
    }
}
