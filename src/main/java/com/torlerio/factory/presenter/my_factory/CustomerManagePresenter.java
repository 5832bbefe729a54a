/*
 * Fetches the customer-management data for the view from DataManager and reports it through the
 * nested ViewModel. A request bean is stored with setRequestBean, and start() passes it to
 * sumitCreateOrder, which is public and so can also be called directly with any bean. The bean
 * becomes a map through a Gson-to-fastjson JSON round trip, the request runs on an io thread and
 * callbacks arrive on the Android main thread. stop() clears the registered subscriptions.
 */
package com.torlerio.factory.presenter.my_factory;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.CustomerManageRequestBean;
import com.torlerio.factory.data.bean.my_factory.CustomerManageResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerManagePresenter extends AbstractRxPresenter<CustomerManagePresenter.ViewModel> {

    private Context context;

    public CustomerManagePresenter(Context context) {
        this.context = context;
    }

    private CustomerManageRequestBean requestBean;

    /**
     * Returns the stored bean, which is the one start() will send.
     */
    public CustomerManageRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CustomerManageRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        // Sends the bean last given to setRequestBean.
        sumitCreateOrder(requestBean);
    }

    /**
     * 获取客户管理数据
     */
    public void sumitCreateOrder(CustomerManageRequestBean requestBean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        // The debug log under tag cpt_json prints both the JSON text and the resulting map, so the
        // two forms can be compared.
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(requestBean) + "map=" + map);
        addSubscription(
                DataManager.getInstance().getCustomerManagerMainData(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerManageResponseBean>>() {

                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<CustomerManageResponseBean> response) {

                                // Only code 200 yields onSuccess; e.g. code 401 goes to
                                // onFailed(true, ...) with the server's message.
                                if (response.getCode() == 200) {
                                    viewModel().onSuccess(response.getData());
                                } else {
                                    viewModel().onFailed(true, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {//请求代码出现错误的Error
                                super.onError(e);
                                // The throwable is logged as Gson JSON under cpt_error before the
                                // view gets the generic network_error text.
                                Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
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
     * onFailed's boolean is always true in this presenter; onStartLoad fires on the subscribing
     * thread and the rest on the main thread.
     */
    public interface ViewModel {

        /**
         * 加载
         */
        void onStartLoad();

        /**
         * 失败的
         *
         * @param boo
         */
        void onFailed(boolean boo, String msg);

        /**
         * 成功的
         *
         * @param bean
         */
        void onSuccess(CustomerManageResponseBean bean);

    }

}
