/*
 * Loads business index data through DataManager.getMainAnalyseData and hands it to the ViewModel.
 * The caller stores a GetBusinessIndexDataRequestBean, and start() passes it to
 * getFactoryTurnover. That method converts the bean to a parameter map and makes the call on an IO
 * thread, with callbacks on the main thread. A response with code 200 hands the
 * GetBusinessIndexDataResponse to onSuccess, and other codes pass the server message to onFailed.
 * Thrown errors are logged with their stack trace, then reported with the localized network error
 * text.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.GetBusinessIndexDataRequestBean;
import com.torlerio.factory.data.bean.GetBusinessIndexDataResponse;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetBusinessIndexDataPresenter extends AbstractRxPresenter<GetBusinessIndexDataPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(GetBusinessIndexDataResponse responseBean);
        void onFailed(boolean isShow, String data);
    }
    private GetBusinessIndexDataRequestBean request;
    private Context context;
    public GetBusinessIndexDataPresenter(Context context){
        this.context = context;
    }

    /**
     * Set this before start(), which reads this field as the request.
     */
    public void setRequestBean(GetBusinessIndexDataRequestBean  requestBean){
        request = requestBean;
    }
    @Override
    public void start() {
        super.start();
        getFactoryTurnover(request);
    }

    /**
     * Sends the stored bean to getMainAnalyseData; Gson and fastjson turn its serialized fields
     * into the parameter map.
     */
    private void getFactoryTurnover(GetBusinessIndexDataRequestBean bean){
        Map<String, Object> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager
                .getInstance()
                .getMainAnalyseData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetBusinessIndexDataResponse>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetBusinessIndexDataResponse> responseBaseResponse) {
                        // Code 200 is success and delivers the payload; any other code shows the
                        // server's message.
                        if(responseBaseResponse.getCode() == 200){
                            viewModel().onSuccess(responseBaseResponse.getData());
                        }else{
                            viewModel().onFailed(true,responseBaseResponse.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The localized and plain messages are joined with no separator in this
                        // log line, and the full stack trace follows before the user sees the
                        // generic text.
                        Log.d("error","cpt_error="+e.getLocalizedMessage()+e.getMessage());
                        e.printStackTrace();
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        // super.stop() runs first, then clearSubscriptions is called for the subscription
        // registered in getFactoryTurnover.
        super.stop();
        clearSubscriptions();
    }
}
