/*
 * Submits a login password change from an UpdatePwdRquestBean and reports the result to the
 * ViewModel. GsonUtil turns the bean into JSON, fastjson reparses it into a Map, and the Map goes
 * to DataManager.modifyLoginPwd. The call runs on an IO thread and callbacks arrive on the main
 * thread. Code 200 triggers onSuccess() with no data, other codes pass the server message to
 * onFailed, and transport errors pass network_error. stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.UpdatePwdRquestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyLoginPwdPresenter extends AbstractRxPresenter<ModifyLoginPwdPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private UpdatePwdRquestBean request;


    /**
     * Set before start(); calling start() again resends the same bean.
     */
    public void setRequestBean(UpdatePwdRquestBean request) {
        this.request = request;
    }


    public ModifyLoginPwdPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        modifyLoginPwd(request);
    }

    private void modifyLoginPwd(UpdatePwdRquestBean bean) {
        String json = GsonUtil.toJson(bean);
        // The Map form gives DataManager the bean's fields as key/value pairs.
        Map<String, Object> map =   JSON.parseObject(json, Map.class);
        addSubscription(DataManager.getInstance()
                .modifyLoginPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // Signals loading when subscribe is called; the base onStart is skipped.
                        viewModel().onStartLoad();
                    }


                    @Override

                    public void onNext(BaseResponse response) {
                        // Example: code 200 calls onSuccess(); code 500 with message "e" calls
                        // onFailed(true, "e").
                        if (response.getCode()==200){
                            viewModel().onSuccess();
                        }else{
                            viewModel().onFailed(true,response.getMessage());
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
        /**
         * 请求 失败  调用
         */
        void onFailed(boolean isNetworkError,String msg);

        void onSuccess();

        void onStartLoad();
    }
}
