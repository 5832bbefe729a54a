/*
 * Loads a customer's information with the bean set through setRequestBean and passes the result to
 * a ViewModel. Here the response bean itself carries the code and message rather than a
 * BaseResponse wrapper, and the whole bean goes to onSuccess when the code is 200. start triggers
 * the first load, and getData can be called again to reload with the current request. stop clears
 * the registered subscriptions.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.GetCustomerInfoRequestBean;
import com.torlerio.factory.data.bean.GetCustomerInfoResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCustomerInfoPresenter extends AbstractRxPresenter<GetCustomerInfoPresenter.ViewModel> {

    private GetCustomerInfoRequestBean request;
    private String TAG = this.getClass().getSimpleName();
    private Context context;

    public GetCustomerInfoPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetCustomerInfoRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public void getData() {
        // Reads the request field at call time, so a new bean set through setRequestBean takes
        // effect on the next getData.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        addSubscription(DataManager.getInstance().getCustomerInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetCustomerInfoResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetCustomerInfoResponseBean bean) {
                        // Any code other than 200 is a failure reported with the server's own
                        // message.
                        if (bean.getCode() == 200) {
                            viewModel().onSuccess(bean);
                        } else {
                            viewModel().onFailed(true ,bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The exception text goes to the error log before the view is notified;
                        // the view itself only sees the generic network error string.
                        Log.e("saveMyMachine","-----------"+e.toString());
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
        void onFailed(boolean b, String msg);

        void onStartLoad();

        void onSuccess(GetCustomerInfoResponseBean bean);

    }
}
