/*
 * Fetches the summary data for the customer analysis page and passes it to a ViewModel. The caller
 * first stores a request bean with setRequestBean; start then calls sumitCreateOrder with it. That
 * method converts the bean to a map, calls DataManager.getCustomerAnalysis on the IO scheduler,
 * and observes the reply on the Android main thread. A reply with code 200 goes to onSuccess and
 * anything else to onFailed, and stop clears the subscriptions this presenter registered.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户分析页面
 */
public class CustomerAnalysisMainPresenter extends AbstractRxPresenter<CustomerAnalysisMainPresenter.ViewModel> {
    /**
     * Same bean type as the customer list request, so a screen can drive both calls from one set
     * of filters.
     */
    private CustomerAnalysisMainRequestBean requestBean;
    private Context context;

    public CustomerAnalysisMainPresenter(Context context) {
        this.context = context;
    }

    public CustomerAnalysisMainRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CustomerAnalysisMainRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        // Sends whatever setRequestBean last stored; if it was never called, the bean passed on is
        // null.
        sumitCreateOrder(requestBean);
    }

    /**
     * 获取客户分析数据
     */
    public void sumitCreateOrder(CustomerAnalysisMainRequestBean bean) {
        // GsonUtil writes the bean as JSON and fastjson reads it back as a Map, so the request
        // carries a snapshot of the bean's fields at this moment.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        addSubscription(DataManager.getInstance().getCustomerAnalysis(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerAnalysisMainResponseBean>>() {

                    @Override
                    public void onStart() {
                        // RxJava 1 calls onStart during subscribe, on the calling thread, so
                        // onStartLoad comes before the request is even scheduled on the IO thread.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerAnalysisMainResponseBean> response) {
                        // For example, a reply with code 200 hands getData to onSuccess, while
                        // code 401 with a message calls onFailed(true, message) so the view can
                        // show the server's text.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        // All thrown errors map to the network_error string with showToast true,
                        // after the base subscriber's onError and a debug log of the exception.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();

        clearSubscriptions();
    }

    /**
     * Callbacks arrive on the main thread, because the chain above observes on
     * AndroidSchedulers.mainThread.
     */
    public interface ViewModel{
        void onSuccess(CustomerAnalysisMainResponseBean response);
        void onStartLoad();
        void onFailed(boolean showToast, String message);
    }
}
