/*
 * Submits a new order and passes the created order back to the ViewModel. The caller stores a
 * CreateOrderRequestBean, and start() hands it to sumitCreateOrder. That method sends the bean
 * itself to DataManager.createOrder on an IO thread and delivers the callbacks on the main thread.
 * A code of 200 gives onSuccess the CreateOrderResponseBean; other codes give onFailed the server
 * message, and thrown errors give it the localized network error text.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CreateOrderRequestBean;
import com.torlerio.factory.data.bean.CreateOrderResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateOrderPresenter extends AbstractRxPresenter<CreateOrderPresenter.ViewModel> {

    private CreateOrderRequestBean requestBean;
    private Context context;
    public CreateOrderPresenter(Context context){
        this.context = context;
    }
    /**
     * Returns the stored bean, which stays null until setRequestBean is called.
     */
    public CreateOrderRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CreateOrderRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    /**
     * This method is public, so callers can invoke it directly with any bean; start() uses the one
     * stored through setRequestBean.
     */
    public void sumitCreateOrder(CreateOrderRequestBean orderRequestBean){
        // This map is used only in the debug log below; the request itself sends the bean object
        // to createOrder.
        Map<String, Object> params = JSON.parseObject(GsonUtil.toJson(orderRequestBean),Map.class);
        Log.d("cpt_json","cpt_json="+GsonUtil.toJson(orderRequestBean)+"map="+params);
        addSubscription(DataManager
                .getInstance()
                .createOrder(orderRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CreateOrderResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CreateOrderResponseBean> response) {
                        // Code 200 is the only success case; other codes surface the server's
                        // message.
                        if(response.getCode() == 200){
                            viewModel().onSuccess(response.getData());
                        }else{
                            viewModel().onFailed(true, response.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Gson serializes the throwable into the debug log before the user sees
                        // the generic network error.
                        Log.d("cpt_error","cpt_error="+GsonUtil.toJson(e));
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(CreateOrderResponseBean createOrderResponseBean);
        void onFailed(boolean isShow, String data);
    }
}
