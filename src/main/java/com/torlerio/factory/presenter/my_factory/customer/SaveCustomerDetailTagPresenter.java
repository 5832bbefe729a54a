/*
 * Saves a customer's detail tags on the server and forwards the result to the ViewModel. After
 * setRequestBean, start() calls addUserTag, which hands the bean to
 * DataManager.saveCustomerDetailTag. The call runs on the io scheduler and the callbacks arrive on
 * the Android main thread. addUserTag also registers the subscription so stop() can clear it.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.SaveCustomerDetailTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveCustomerDetailTagResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveCustomerDetailTagPresenter extends AbstractRxPresenter<SaveCustomerDetailTagPresenter.ViewModel> {

    public interface ViewModel {

        void onStartLoad();

        void onSuccess(SaveCustomerDetailTagResponseBean responseBean);

        void onFailed(boolean isFailed, String message);

    }

    /**
     * Only start() reads this field; assigning a new bean later does not change a request already
     * sent.
     */
    private SaveCustomerDetailTagRequestBean requestBean;
    private Context context;

    public SaveCustomerDetailTagPresenter(Context context){
        this.context = context;
    }

    public SaveCustomerDetailTagRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(SaveCustomerDetailTagRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        addUserTag(requestBean);
    }

    /**
     * Logs the bean under cpt_json both as Gson JSON and as the fastjson Map parsed from that
     * JSON, then sends the bean object itself. The method is public, so it can also be called
     * directly, and each call adds one more subscription.
     */
    public void addUserTag(SaveCustomerDetailTagRequestBean saveCustomerDetailTagRequestBean){
        //　字符串转Map对象
        Map map= JSON.parseObject(GsonUtil.toJson(saveCustomerDetailTagRequestBean),Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(saveCustomerDetailTagRequestBean)+"map="+map);

        addSubscription(
                DataManager.getInstance().saveCustomerDetailTag(saveCustomerDetailTagRequestBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber<BaseResponse<SaveCustomerDetailTagResponseBean>>(){
                        // onStartLoad runs on the thread that calls subscribe, before the io work,
                        // because observeOn does not affect onStart.
                        @Override
                        public void onStart() {
                            viewModel().onStartLoad();
                        }

                        // Only code 200 counts as saved and passes getData() to onSuccess; any
                        // other code, for example 500, passes getMessage() to onFailed with the
                        // flag true.
                        @Override
                        public void onNext(BaseResponse<SaveCustomerDetailTagResponseBean> saveCustomerDetailTagResponseBeanBaseResponse) {

                            if (saveCustomerDetailTagResponseBeanBaseResponse.getCode() == 200){
                                viewModel().onSuccess(saveCustomerDetailTagResponseBeanBaseResponse.getData());
                            }else{
                                viewModel().onFailed(true,saveCustomerDetailTagResponseBeanBaseResponse.getMessage());
                            }

                        }

                        // Errors from the transport or from response parsing run the base handler,
                        // are logged as JSON, and reach the view as the localized network_error
                        // text.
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
        // Stopping also clears the subscriptions that addUserTag added.
        super.stop();

        clearSubscriptions();
    }
}
