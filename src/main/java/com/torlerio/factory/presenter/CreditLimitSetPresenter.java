/*
 * Sets a user's basic credit limit on the server and tells the ViewModel whether it worked. The
 * user id and the limit are given to the constructor. start() puts them in a parameter map and
 * calls DataManager.setCreditLimit, with the call on an IO thread and the callbacks on the main
 * thread. Success carries no data: code 200 only triggers onSuccess(), while other codes and
 * thrown errors trigger onFailed.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditLimitSetPresenter extends AbstractRxPresenter<CreditLimitSetPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    public interface ViewModel {
        void onStartLoad();
        void onSuccess();
        void onFailed(boolean isShow, String data);
    }
    private String userId;
    private String creditLimit;
    private Context context;
    /**
     * The limit comes before the user id in this constructor's parameters, so take care to pass
     * the arguments in that order.
     */
    public CreditLimitSetPresenter(Context context,String creditLimit,String userId){
        this.context = context;
        this.creditLimit = creditLimit;
        this.userId = userId;

    }

    @Override
    public void start() {
        super.start();
        setCreditLimit();
    }

    private void setCreditLimit(){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",""+userId);
        // The limit is sent under the key basicLimit. Concatenating with "" sends it as text, so a
        // null limit becomes "null".
        map.put("basicLimit",""+creditLimit);
        addSubscription(DataManager
                .getInstance()
                .setCreditLimit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse  response) {
                        // Only code 200 counts as success; for any other code the server's message
                        // is shown.
                        if(response.getCode() == 200){
                            viewModel().onSuccess();
                        }else{
                            viewModel().onFailed(true, response.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors show the localized network error text instead of the
                        // exception message.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
