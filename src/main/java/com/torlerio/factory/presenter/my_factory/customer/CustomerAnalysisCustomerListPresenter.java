/*
 * Loads the customer list for the customer analysis screen and hands it to a ViewModel. A request
 * bean is stored with setRequestBean, and start then sends it through sumitCreateOrder, which
 * turns the bean into a map and asks DataManager for the list. The request runs on the IO
 * scheduler and the reply is observed on the Android main thread, so ViewModel callbacks are made
 * on the UI thread. Calling sumitCreateOrder again with a new bean, such as another page or
 * filter, starts a further request without cancelling the earlier one.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisCustomerListResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户分析客户列表
 */
public class CustomerAnalysisCustomerListPresenter extends AbstractRxPresenter<CustomerAnalysisCustomerListPresenter.ViewModel> {
    /**
     * Shares its bean type with CustomerAnalysisMainPresenter, so one filled bean can be handed to
     * both presenters.
     */
    private CustomerAnalysisMainRequestBean requestBean;
    private Context context;

    public CustomerAnalysisCustomerListPresenter(Context context) {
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
        // Reads the stored bean, which is null until setRequestBean has been called, so the order
        // setRequestBean then start matters.
        sumitCreateOrder(requestBean);
    }

    /**
     * 获取客户分析客户列表
     */
    public void sumitCreateOrder(CustomerAnalysisMainRequestBean bean) {
        // The map is made by serializing the bean to JSON with GsonUtil and parsing it back with
        // fastjson, giving the key-value form that getCustomerAnalysisCustomerList takes; a later
        // change to the bean does not alter a request already sent.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        addSubscription(DataManager.getInstance().getCustomerAnalysisCustomerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerAnalysisCustomerListResponseBean>>() {

                    @Override
                    public void onStart() {
                        // Runs when subscribe is called, on the caller's thread and before any
                        // reply, so the view can show loading at once.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerAnalysisCustomerListResponseBean> response) {
                        // A reply with code 200 passes its data, which may be null if the server
                        // sends none, to onSuccess; any other code shows the server message
                        // through onFailed with showToast true.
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
                        // Every error path ends in the same network_error text, so the view cannot
                        // tell a timeout from a parsing failure by the message alone.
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
     * Per request the view sees onStartLoad, then onSuccess or onFailed.
     */
    public interface ViewModel{
        void onSuccess(CustomerAnalysisCustomerListResponseBean response);
        void onStartLoad();
        void onFailed(boolean showToast, String message);
    }
}
