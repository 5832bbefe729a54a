/*
 * Updates a customer's remark on the server and tells a ViewModel whether it worked. The caller
 * supplies a RemarkBean with setRequestBean and then calls start. start turns the bean into a
 * parameter map and sends it through DataManager on an io thread, and results are delivered on the
 * main thread. stop clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.RemarkBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更新客户备注
 */

public class UpdateMemRemarkPresenter extends AbstractRxPresenter<UpdateMemRemarkPresenter.ViewModel> {

    private RemarkBean request;
    private String TAG = getClass().getSimpleName();
    private Context context;

    public UpdateMemRemarkPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(RemarkBean request){
        this.request = request;
    }


    @Override
    public void start() {
        super.start();
        updateMemRemarkById(request);
    }

    private void updateMemRemarkById(RemarkBean request) {

        // The bean goes through Gson to JSON and back through fastjson into a plain map, so each
        // key is a field name as Gson writes it.
        Map<String,Object> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        addSubscription(DataManager.getInstance().updateMemRemarkById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        // Code 200 means success, which carries no data. Any other code shows the
                        // server's message.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess();
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the view gets the
                        // generic network error text.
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
        void onStartLoad();
        void onSuccess();
        void onFailed(boolean showMessage, String message);
    }

}
