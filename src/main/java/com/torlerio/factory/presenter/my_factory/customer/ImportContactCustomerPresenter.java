/*
 * Submits a contact import to the server and reports the outcome to the ViewModel.
 * sumitCreateOrder passes the bean stored through setRequestBean to DataManager.saveContactUser.
 * The call runs on io and the callbacks land on the Android main thread. stop() clears the tracked
 * subscriptions.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.ImportContactCustomerRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.ImportContactCustomerResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImportContactCustomerPresenter extends AbstractRxPresenter<ImportContactCustomerPresenter.ViewModel> {

    public interface ViewModel {

        void onStartLoad();

        void onSuccess(ImportContactCustomerResponseBean responseBean);

        void onFailed(boolean isFailed, String message);

    }

    /**
     * Holds the import payload; start() sends it, so set it first.
     */
    private ImportContactCustomerRequestBean requestBean;
    private Context context;

    public ImportContactCustomerPresenter(Context context){
        this.context = context;
    }

    public ImportContactCustomerRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(ImportContactCustomerRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    /**
     * Passes the bean object itself to saveContactUser. Before sending, it writes the bean's JSON
     * form and the Map parsed from that JSON to the cpt_json log.
     */
    public void sumitCreateOrder(ImportContactCustomerRequestBean importContactCustomerRequestBean){
        //　字符串转Map对象
        Map map= JSON.parseObject(GsonUtil.toJson(importContactCustomerRequestBean),Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(importContactCustomerRequestBean)+"map="+map);

        addSubscription(
                DataManager.getInstance().saveContactUser(importContactCustomerRequestBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber<BaseResponse<ImportContactCustomerResponseBean>>(){
                        // Runs synchronously during subscribe on the calling thread, so the
                        // loading state appears before the io call begins.
                        @Override
                        public void onStart() {
                            viewModel().onStartLoad();
                        }

                        // A 200 envelope code passes getData() to onSuccess. Any other code, such
                        // as 409, passes the server message to onFailed, so a rejected import is
                        // reported without an exception.
                        @Override
                        public void onNext(BaseResponse<ImportContactCustomerResponseBean> importContactCustomerResponseBeanBaseResponse) {

                            if (importContactCustomerResponseBeanBaseResponse.getCode() == 200){
                                viewModel().onSuccess(importContactCustomerResponseBeanBaseResponse.getData());
                            }else{
                                viewModel().onFailed(true,importContactCustomerResponseBeanBaseResponse.getMessage());
                            }

                        }

                        // Network or parsing failures call the base handler, log the throwable as
                        // JSON, and show the localized network_error text instead of the exception
                        // detail.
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
        // The base stop runs before clearSubscriptions releases the subscription registered in
        // sumitCreateOrder.
        super.stop();

        clearSubscriptions();
    }
}
