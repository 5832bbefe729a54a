/*
 * Registers a factory member from a RegisterRequestBean and reports the result to a ViewModel.
 * setRequest stores the bean, and start() hands it to loginApp. loginApp sends it through
 * DataManager.registerFactoryMember on the io scheduler and observes on the main thread. Code 200
 * passes the response data to onSuccess. Other codes and errors go to onFailed with showErrorView
 * true.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.RegisterRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends AbstractRxPresenter<RegisterPresenter.ViewModel> {

    /**
     * ViewModel
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(Object data);

        void onFailed(boolean showErrorView, String errorMsg);
    }

    private String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * Read when start() runs. A null value is passed on to the request unchanged.
     */
    private RegisterRequestBean request;

    public RegisterPresenter(Context context) {
        this.context = context;
    }

    public void setRequest(RegisterRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        loginApp(request);
    }

    private void loginApp(RegisterRequestBean request) {
        Map<String, Object> stringObjectMap = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        addSubscription(DataManager.getInstance()
                .registerFactoryMember(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Only code 200 is success. The data is passed through untyped as an
                        // Object.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // The exception's localized message is preferred, so a timeout whose
                        // message is set shows that text. Only a null message falls back to
                        // network_error. super.onError is not called here.
                        viewModel().onFailed(true, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : context.getString(R.string.network_error));
                    }

                }));
    }


    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
