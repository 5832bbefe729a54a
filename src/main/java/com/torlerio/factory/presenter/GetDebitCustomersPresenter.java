/*
 * Loads the customers who owe money, using the OveriewCreditBean set through setRequestBean, and
 * reports them to a ViewModel. start converts the bean to a string map and sends it to
 * getDebitCustomers. The call runs on an RxJava IO thread, and callbacks arrive on the Android
 * main thread. On code 200 the OverviewCustomerBean payload goes to onSuccess, other codes send
 * the server message, and a stream error sends the localized network error. stop clears the
 * registered subscriptions.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OverviewCustomerBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 欠款客户
 */
public class GetDebitCustomersPresenter extends AbstractRxPresenter<GetDebitCustomersPresenter.ViewModel> {

    /**
     * Read by start each time; it must be set before start, and replacing it affects only later
     * starts.
     */
    private OveriewCreditBean request;
    private String TAG = this.getClass().getSimpleName();
    private Context context;

    public GetDebitCustomersPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(OveriewCreditBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getDebitCustomers(request);
    }

    private void getDebitCustomers(OveriewCreditBean bean) {
        // Gson serializes the bean and fastjson parses the result into a map keyed by the bean's
        // serialized field names.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getDebitCustomers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<OverviewCustomerBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<OverviewCustomerBean> response) {
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler runs before the view is told of the failure.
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
        void onFailed(boolean b, String msg);

        void onStartLoad();

        void onSuccess(OverviewCustomerBean data);

    }
}
