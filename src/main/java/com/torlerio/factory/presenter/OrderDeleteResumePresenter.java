/*
 * Sends a delete-or-resume order request from an OrderDeleteResumeRequestBean and reports the
 * outcome to the ViewModel. GsonUtil converts the bean to JSON and fastjson reparses it into a Map
 * for DataManager.deleteResumeOrder. That call runs on an IO thread with callbacks on the main
 * thread. Success carries no data; failures report the server message or, for transport errors,
 * network_error, in both cases with the flag true. stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OrderDeleteResumeRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDeleteResumePresenter extends AbstractRxPresenter<OrderDeleteResumePresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private OrderDeleteResumeRequestBean request;

    /**
     * Set before start(); a new bean affects only the next start().
     */
    public void setRequestBean(OrderDeleteResumeRequestBean request) {
        this.request = request;
    }

    public OrderDeleteResumePresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        deleteResumeOrder(request);
    }

    private void deleteResumeOrder(OrderDeleteResumeRequestBean bean) {
        String json = GsonUtil.toJson(bean);
        // The cast is unchecked; fastjson returns a raw Map.
        Map<String, Object> map = (Map<String, Object>) JSON.parseObject(json, Map.class);
        addSubscription(DataManager.getInstance()
                .deleteResumeOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // Runs when subscribe is called, before the request; the base onStart is
                        // skipped.
                        viewModel().onStartLoad();
                    }
                    @Override
                    public void onNext(BaseResponse response) {
                        // Example: code 200 calls onSuccess(); code 404 with message "none" calls
                        // onFailed(true, "none").
                        if (response.getCode()==200){
                            viewModel().onSuccess();
                        }else{
                            viewModel().onFailed(true,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After base handling, the fixed network_error text replaces the
                        // exception.
                        super.onError(e);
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
        void onFailed(boolean isNetworkError, String msg);

        void onSuccess();

        void onStartLoad();
    }
}
