/*
 * Sends an open-or-suspend request built from an OpenOrSuspendBussinessBean and reports the result
 * to the ViewModel. start() passes the stored bean to pauseReceiveOrder. pauseReceiveOrder
 * converts it to a Map through Gson JSON and fastjson and calls DataManager.pauseReceiveOrder on
 * an IO thread, with callbacks on the main thread. Code 200 calls onSuccess() and other codes pass
 * the server message to onFailed. Errors are logged under TAG instead of going through the base
 * subscriber's handling, and stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OpenOrSuspendBussinessBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenOrSuspendBussinessPresenter extends AbstractRxPresenter<OpenOrSuspendBussinessPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private OpenOrSuspendBussinessBean request;

    /**
     * start() reads this field, so it must be set first.
     */
    public void setRequestBean(OpenOrSuspendBussinessBean request) {
        this.request = request;
    }


    public OpenOrSuspendBussinessPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        pauseReceiveOrder(request);
    }

    private void pauseReceiveOrder(OpenOrSuspendBussinessBean bean) {
        String json = GsonUtil.toJson(bean);
        Map<String, Object> map =   JSON.parseObject(json, Map.class);
        addSubscription(DataManager.getInstance()
                .pauseReceiveOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // Loading is signalled when subscribe runs; the base onStart is not
                        // called.
                        viewModel().onStartLoad();
                    }


                    @Override

                    public void onNext(BaseResponse response) {
                        // Example: code 200 calls onSuccess(); code 409 with message "busy" calls
                        // onFailed(true, "busy").
                        if (response.getCode()==200){
                            viewModel().onSuccess();
                        }else{
                            viewModel().onFailed(true,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called; the message is logged and the view gets
                        // network_error.
                        Log.e(TAG, "onError: "+e.getMessage() );
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }

                    // This empty override replaces the base onCompleted, so completion triggers
                    // nothing.
                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        /**
         * 请求 失败  调用
         */
        void onFailed(boolean isError,String msg);

        void onSuccess();

        void onStartLoad();
    }
}
