/*
 * Fetches a member's owe records and repayment records and reports both to one ViewModel. start
 * fires the owe-record request with the bean given to setRequestBean, while repayment records load
 * only when a caller invokes getMyCreditPay with its own bean. Each request converts its bean to a
 * string map and runs on an RxJava IO thread. It then delivers onStartLoad, one of two overloaded
 * onSuccess methods, or onFailed on the main thread. stop clears the subscriptions registered
 * through addSubscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.MyCreditOweRecordBean;
import com.torlerio.factory.data.bean.MyCreditPayRecordBean;
import com.torlerio.factory.data.bean.MyCreditPayRecordRequestBean;
import com.torlerio.factory.data.bean.MyCreditRecordRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的业务下的：
 * 赊账、还款记录列表
 */
public class GetCreditRecordPresenter extends AbstractRxPresenter<GetCreditRecordPresenter.ViewModel> {

    private MyCreditRecordRequestBean request;
    /**
     * Stored by setPayRequest; getMyCreditPay uses its argument, not this field.
     */
    private MyCreditPayRecordRequestBean payRequest;
    private String TAG = this.getClass().getSimpleName();
    private Context context;

    public GetCreditRecordPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(MyCreditRecordRequestBean request) {
        this.request = request;
    }
    /** 还款账单 */
    public void setPayRequest(MyCreditPayRecordRequestBean payRequest) {
        this.payRequest = payRequest;
    }

    @Override
    public void start() {
        super.start();
        getMyCreditRecord(request);
    }

    private void getMyCreditRecord(MyCreditRecordRequestBean bean) {
        // The bean is serialized to JSON with Gson and parsed back by fastjson into a map keyed by
        // the bean's serialized field names. That map is passed to DataManager as the request
        // parameters.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getOweRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<MyCreditOweRecordBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<MyCreditOweRecordBean> response) {
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler runs first; the view then gets the localized network
                        // error text instead of the exception message.
                        super.onError(e);
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }
                }));
    }

    public void getMyCreditPay(MyCreditPayRecordRequestBean bean){
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getMyCreditPayRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<MyCreditPayRecordBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<MyCreditPayRecordBean> response) {
                        if (response.getCode() == 200) {
                            // Resolves to the MyCreditPayRecordBean overload of onSuccess, so the
                            // view tells the two result types apart by parameter type.
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Releases the subscriptions added by both request methods after the parent stop logic
        // runs.
        clearSubscriptions();
    }

    public interface ViewModel {
        void onFailed(boolean b, String msg);

        void onStartLoad();

        void onSuccess(MyCreditOweRecordBean data);

        void onSuccess(MyCreditPayRecordBean data);
    }
}
