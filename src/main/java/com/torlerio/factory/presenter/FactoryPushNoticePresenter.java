/*
 * Publishes a notice from the factory side and reports only success or failure to the ViewModel. A
 * PublishNoticeBean is stored with setRequestBean. start() then turns it into a parameter map and
 * calls DataManager.factoryPushNotice, running the request on an IO thread and the callbacks on
 * the main thread. Code 200 calls onSuccess() with no data; other codes pass the server message to
 * onFailed, and thrown errors pass the localized network error text.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.PublishNoticeBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FactoryPushNoticePresenter extends AbstractRxPresenter<FactoryPushNoticePresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    public interface ViewModel {
        void onStartLoad();
        void onSuccess();
        void onFailed(boolean isShow, String data);
    }
    private PublishNoticeBean request;
    private Context context;
    public FactoryPushNoticePresenter(Context context){
        this.context = context;
    }

    /**
     * Must precede start(), because start() sends whatever bean this field holds at that moment.
     */
    public void setRequestBean(PublishNoticeBean  requestBean){
        request = requestBean;
    }
    @Override
    public void start() {
        super.start();
        factoryPushNotice(request);
    }

    private void factoryPushNotice(PublishNoticeBean bean){
        // Gson writes the bean to JSON and fastjson reads it back as a map, so the bean's
        // serialized fields become the request parameters.
        Map<String, Object> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager
                .getInstance()
                .factoryPushNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // RxJava runs this on the thread that called start(), inside subscribe,
                        // before the IO thread does any work.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.getCode() == 200){
                            viewModel().onSuccess();
                        }else{
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        // super.stop() runs before clearSubscriptions, which receives the subscription added in
        // factoryPushNotice.
        super.stop();
        clearSubscriptions();
    }
}
