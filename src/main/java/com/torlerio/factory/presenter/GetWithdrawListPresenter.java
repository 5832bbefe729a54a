/*
 * Requests the withdrawal list and passes it to a ViewModel. The bean stored by setRequestBean is
 * turned into JSON by GsonUtil and reparsed into a fastjson JSONObject, which
 * DataManager.getWithdrawList sends. The call runs on an IO thread and results return on the main
 * thread. Code 200 passes the WithdrawListBean to onSuccess; every other outcome calls
 * onFailed(true, network_error). stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.WithdrawListBean;
import com.torlerio.factory.data.bean.WithdrawListRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetWithdrawListPresenter extends AbstractRxPresenter<GetWithdrawListPresenter.ViewModel> {
    private Context context;
    private WithdrawListRequestBean request;

    public void setRequestBean(WithdrawListRequestBean request) {
        this.request = request;
    }


    public GetWithdrawListPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        getWithdrawList(request);
    }

    /**
     * Public, so a caller can also send a bean directly without touching the stored request; each
     * call registers another subscription through addSubscription.
     */
    public void getWithdrawList(WithdrawListRequestBean bean) {
        JSONObject object = JSON.parseObject(GsonUtil.toJson(bean));
        addSubscription(DataManager.getInstance()
                .getWithdrawList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<WithdrawListBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<WithdrawListBean> response) {
                        if (response.getCode()==200){
                            viewModel().onSuccess(response.getData());
                        }else{
                            // Any non-200 code reports the fixed network_error text, not the
                            // server's message, so the view cannot tell it apart from a transport
                            // failure.
                            viewModel().onFailed(true,context.getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the same flag and text as a non-200
                        // response are sent.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }
                }));

    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onFailed(boolean isError, String msg);

        void onSuccess(WithdrawListBean withdrawListBean);

        void onStartLoad();
    }
}
