/*
 * Fetches a user's billing list from the server and passes the outcome to a ViewModel. A caller
 * sets a UserBillRequestBean and then calls start(). start() serializes the bean with GsonUtil,
 * reparses it into a fastjson Map and passes that map to DataManager.getUserBillListById. The
 * request runs on an RxJava IO thread and callbacks arrive on the Android main thread. There, code
 * 200 delivers the CustomerBillingResponse, and any other code or a thrown error goes to onFailed;
 * stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CustomerBillingResponse;
import com.torlerio.factory.data.bean.UserBillRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetUserBillListByIdPresenter extends AbstractRxPresenter<GetUserBillListByIdPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private UserBillRequestBean request;

    /**
     * Must be called before start(), which reads this field; a later call affects only the next
     * start().
     */
    public void setRequestBean(UserBillRequestBean request) {
        this.request = request;
    }


    public GetUserBillListByIdPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        getUserBillListById(request);
    }

    private void getUserBillListById(UserBillRequestBean bean) {
        String json = GsonUtil.toJson(bean);
        // The bean travels through JSON text into a Map, so DataManager receives its fields as
        // key/value pairs.
        Map<String, Object> map =   JSON.parseObject(json, Map.class);
        addSubscription(DataManager.getInstance()
                .getUserBillListById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerBillingResponse>>() {
                    @Override
                    public void onStart() {
                        // In RxJava 1, onStart runs on the thread that calls subscribe, before the
                        // request goes out; the base onStart is not called here.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerBillingResponse> response) {
                        // Example: code 200 hands getData() to onSuccess; code 500 with message
                        // "denied" gives onFailed(true, "denied").
                        if (response.getCode()==200){
                            viewModel().onSuccess(response.getData());
                        }else{
                            viewModel().onFailed(true,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first; the view then gets the fixed
                        // network_error text, whatever the exception was.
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
        void onFailed(boolean isError,String msg);

        void onSuccess(CustomerBillingResponse customerBillingResponse);

        void onStartLoad();
    }
}
