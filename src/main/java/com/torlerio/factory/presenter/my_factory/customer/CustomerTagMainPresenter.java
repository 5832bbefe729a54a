/*
 * Loads the customer tag data for tag management and passes it to a ViewModel. The caller stores a
 * request bean with setRequestBean, then calls start, which hands it to sumitCreateOrder. That
 * method converts the bean to a map, calls DataManager.getCustomerTagData on the IO scheduler, and
 * observes the reply on the Android main thread. The view gets onStartLoad, then onSuccess or
 * onFailed; stop clears the subscriptions this presenter added.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerTagMainRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerTagMainResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户营销
 * 标签管理
 */
public class CustomerTagMainPresenter extends AbstractRxPresenter<CustomerTagMainPresenter.ViewModel> {
    /**
     * Null until setRequestBean is called; start passes it on as it is.
     */
    private CustomerTagMainRequestBean requestBean;
    private Context context;

    public CustomerTagMainPresenter(Context context) {
        this.context = context;
    }

    public CustomerTagMainRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CustomerTagMainRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        // A new start, for example after a tag is deleted, sends the stored bean again and so
        // fetches the tags afresh.
        sumitCreateOrder(requestBean);
    }

    /**
     * 获取客户标签
     */
    public void sumitCreateOrder(CustomerTagMainRequestBean bean) {
        // The bean goes through a JSON round trip, GsonUtil out and fastjson back in, to become
        // the Map the DataManager call expects; the map reflects the bean's fields at this call.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        addSubscription(DataManager.getInstance().getCustomerTagData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerTagMainResponseBean>>() {

                    @Override
                    public void onStart() {
                        // Called by RxJava 1 during subscribe, on the caller's thread, before any
                        // reply arrives.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerTagMainResponseBean> response) {
                        // Code 200 means success and forwards getData; any other code, such as
                        // 400, forwards the server message with showToast true.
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
                        // Failures that never yield a reply, of any cause, show the network_error
                        // string instead of a server message.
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
     * Each request ends in onSuccess or onFailed after onStartLoad.
     */
    public interface ViewModel{
        void onSuccess(CustomerTagMainResponseBean response);
        void onStartLoad();
        void onFailed(boolean showToast, String message);
    }
}
