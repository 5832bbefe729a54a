/*
 * Sends a status change built from a ModifyFaCheStatusRequestBean and tells the ViewModel whether
 * it succeeded. Unlike the Gson-based presenters, it serializes the bean with fastjson directly
 * and reparses it into a Map for DataManager.modifyFaCheStatus. The call runs on an IO thread with
 * callbacks on the main thread. The response carries no data, so success is reported only as
 * onSuccess(), and stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.ModifyFaCheStatusRequestBean;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyCheStatusPresenter extends AbstractRxPresenter<ModifyCheStatusPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private ModifyFaCheStatusRequestBean request;

    public void setRequestBean(ModifyFaCheStatusRequestBean request) {
        this.request = request;
    }


    public ModifyCheStatusPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        modifyFaCheStatus(request);
    }

    private void modifyFaCheStatus(ModifyFaCheStatusRequestBean bean) {

        // fastjson leaves out null fields by default, so unset bean properties are not sent as
        // keys.
        String json = JSON.toJSONString(bean);
        Map<String, Object> map =   JSON.parseObject(json, Map.class);
        addSubscription(DataManager.getInstance()
                .modifyFaCheStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // The base onStart is not called before the view is told loading started.
                        viewModel().onStartLoad();
                    }


                    @Override

                    public void onNext(BaseResponse response) {
                        // Example: code 200 calls onSuccess(); code 400 with message "m" calls
                        // onFailed(true, "m").
                        if (response.getCode()==200){
                            viewModel().onSuccess();
                        }else{
                            viewModel().onFailed(true,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pass through base handling, then report network_error
                        // with the same true flag.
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
