/*
 * Logs a factory account in and returns its FactoryInfoBean to the ViewModel. setRequest stores a
 * LoginRequest, and start() converts it to a Map through Gson JSON text and fastjson.
 * DataManager.loginApp sends it on an IO thread, with callbacks on the main thread. Code 200 calls
 * getFactoryInfo with the data, and any other code calls onFailed with the server message. Errors
 * are logged under TAG, and stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.LoginRequest;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends AbstractRxPresenter<LoginPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private LoginRequest request;

    /**
     * Must be set before start(), which reads it on each call.
     */
    public void setRequest(LoginRequest request) {
        this.request = request;
    }


    public LoginPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        loginApp(request);
    }

    private void loginApp(LoginRequest request) {
        String json = GsonUtil.toJson(request);
        // The unchecked cast only changes the static type; fastjson already returns a Map.
        Map<String, Object> map = (Map<String, Object>) JSON.parseObject(json, Map.class);
        addSubscription(DataManager.getInstance()
                .loginApp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<FactoryInfoBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is signalled after the base onStart, when subscribe is called
                        // and before the request goes out.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<FactoryInfoBean> response) {
                        // Example: code 200 forwards getData() to getFactoryInfo; code 401 with
                        // message "bad" gives onFailed(true, "bad").
                        if (response.getCode()==200){
                            viewModel().getFactoryInfo(response.getData());
                        }else{
                            viewModel().onFailed(true,response.getMessage());
                        }
                    }

                    // super.onError is not called, so the base error handling is skipped. The view
                    // gets the localized message, or network_error when there is none.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: "+e.getMessage() );
                        viewModel().onFailed(true,e.getLocalizedMessage()!=null?e.getLocalizedMessage():context.getString(R.string.network_error));
                    }

                    // This empty override replaces the base onCompleted, so completion after a
                    // response triggers nothing.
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
        void onFailed(boolean isError,String msg);

        void getFactoryInfo(FactoryInfoBean factoryInfoBean);

        void onStartLoad();
    }
}
