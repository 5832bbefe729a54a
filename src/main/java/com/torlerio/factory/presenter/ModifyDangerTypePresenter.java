/*
 * Sends a danger type change from a ModifyDangerTypeRequest and reports the result to the
 * ViewModel. start() passes the stored request to modifyLoginPwd, which converts it to a Map
 * through Gson JSON and fastjson and calls DataManager.modifyDangerType. The request runs on an IO
 * thread and results come back on the main thread. Success carries no data; failures carry the
 * server message or network_error. stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.ModifyDangerTypeRequest;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyDangerTypePresenter extends AbstractRxPresenter<ModifyDangerTypePresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private ModifyDangerTypeRequest request;


    /**
     * start() reads this field, so set it first; null is passed on unchanged.
     */
    public void setRequestBean(ModifyDangerTypeRequest request) {
        this.request = request;
    }


    public ModifyDangerTypePresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        modifyLoginPwd(request);
    }

    /**
     * Converts the request and subscribes; in this class only start() calls it.
     */
    private void modifyLoginPwd(ModifyDangerTypeRequest  request) {
        String json = GsonUtil.toJson(request);
        Map<String, Object> map = (Map<String, Object>) JSON.parseObject(json, Map.class);
        addSubscription(DataManager.getInstance()
                .modifyDangerType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }


                    @Override

                    public void onNext(BaseResponse response) {
                        // Code 200 gives onSuccess(); any other code gives onFailed(true, server
                        // message), e.g. 403 with "no" gives onFailed(true, "no").
                        if (response.getCode()==200){
                            viewModel().onSuccess();
                        }else{
                            viewModel().onFailed(true,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs, then the view gets network_error instead of
                        // the exception's text.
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
