/*
 * Requests a customer's order list and reports it to a ViewModel. start sends the bean stored by
 * setRequestBean, turned into a string map, to DataManager. The call runs on an RxJava IO thread,
 * and its callbacks run on the Android main thread. Code 200 passes the unwrapped
 * CustomerOrderResponseBean to onSuccess, other codes pass the server message to onFailed, and a
 * stream error passes the localized network error text. stop clears the subscriptions added here.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CustomerOrderListRequestBean;
import com.torlerio.factory.data.bean.CustomerOrderResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户订单列表
 */
public class GetCustomerOrderListPresenter extends AbstractRxPresenter<GetCustomerOrderListPresenter.ViewModel> {

    private CustomerOrderListRequestBean request;
    private String TAG = this.getClass().getSimpleName();
    private Context context;

    public GetCustomerOrderListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(CustomerOrderListRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // Each call to start issues a new request with whatever bean is current at that moment.
        getCustomerOrderList(request);
    }

    private void getCustomerOrderList(CustomerOrderListRequestBean bean) {
        // Gson serializes the bean and fastjson parses the JSON into a map, so the map keys follow
        // the bean's serialized field names.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getCustomerOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerOrderResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerOrderResponseBean> response) {
                        if (response.getCode() == 200) {
                            // getData unwraps the BaseResponse, so the view receives only the
                            // payload.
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
        clearSubscriptions();
    }

    public interface ViewModel {
        void onFailed(boolean b, String msg);

        void onStartLoad();

        void onSuccess(CustomerOrderResponseBean data);

    }
}
