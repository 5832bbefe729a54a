/*
 * Loads the customer tag list for a view. The caller stores a request bean, and start() converts
 * it to a Map and calls DataManager.getUserTags. The call runs on the io scheduler and its results
 * arrive on the Android main thread. The anonymous subscriber turns each outcome into a ViewModel
 * callback, and stop() clears the subscriptions that addSubscription collected.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCustomerTagPresenter extends AbstractRxPresenter<GetCustomerTagPresenter.ViewModel> {

    public interface ViewModel {

        void onStartLoad();

        void onSuccess(GetCustomerTagResponseBean responseBean);

        void onFailed(boolean isFailed, String message);

    }

    /**
     * start() reads this field, so setRequestBean must be called before start for the request to
     * carry parameters.
     */
    private GetCustomerTagRequestBean requestBean;
    private Context context;

    public GetCustomerTagPresenter(Context context){
        this.context = context;
    }

    public GetCustomerTagRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(GetCustomerTagRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    /**
     * Serializes the bean to JSON with Gson and parses that JSON back into a Map with fastjson, so
     * each serialized field becomes a request entry; for example, a bean serialized as {"a":1}
     * gives a map with key a and value 1.
     */
    public void sumitCreateOrder(GetCustomerTagRequestBean getCustomerTagRequestBean){
        //　字符串转Map对象
        Map map= JSON.parseObject(GsonUtil.toJson(getCustomerTagRequestBean),Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(getCustomerTagRequestBean)+"map="+map);

        addSubscription(
                DataManager.getInstance().getUserTags(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber<BaseResponse<GetCustomerTagResponseBean>>(){
                        // Under RxJava 1 this runs synchronously during subscribe, on the caller's
                        // thread and before the io work starts, so observeOn does not move
                        // onStartLoad to the main thread.
                        @Override
                        public void onStart() {
                            viewModel().onStartLoad();
                        }

                        // Code 200 is the only success case and hands getData() to onSuccess; any
                        // other code, say 401, reaches onFailed with the server message.
                        @Override
                        public void onNext(BaseResponse<GetCustomerTagResponseBean> sumitCreateOrderBeanBaseResponse) {

                            if (sumitCreateOrderBeanBaseResponse.getCode() == 200){
                                viewModel().onSuccess(sumitCreateOrderBeanBaseResponse.getData());
                            }else{
                                viewModel().onFailed(true,sumitCreateOrderBeanBaseResponse.getMessage());
                            }

                        }

                        // Errors from the network or from response parsing arrive here instead of
                        // onNext; the view receives the localized network_error text, not the
                        // exception message.
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(throwable));
                            viewModel().onFailed(true,context.getString(R.string.network_error));
                        }
                    })
        );

    }

    @Override
    public void stop() {
        super.stop();

        clearSubscriptions();
    }
}
