/*
 * Fetches app update information for a view. The caller stores an UpdateAppRequestBean with
 * setRequestBean, then start() sends it through DataManager and reports the outcome to the
 * ViewModel. The request runs on an IO thread and its callbacks arrive on the Android main thread,
 * so ViewModel methods can touch the UI. A response with code 200 yields onSuccess with the
 * payload, while any other code or a thrown error yields onFailed.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.UpdateAppRequestBean;
import com.torlerio.factory.data.bean.UpdateAppResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUpdatePresenter extends AbstractRxPresenter<AppUpdatePresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(UpdateAppResponseBean updateAppResponseBean);
        void onFailed(boolean isShow, String data);
    }
    private UpdateAppRequestBean  request;
    private Context context;
    public AppUpdatePresenter(Context context){
        this.context = context;
    }

    /**
     * Must be called before start(), because start() reads this field as the request to send.
     */
    public void setRequestBean(UpdateAppRequestBean  requestBean){
        request = requestBean;
    }
    @Override
    public void start() {
        super.start();
        getAppUpdate(request);
    }

    private void getAppUpdate(UpdateAppRequestBean bean){
        // Gson writes the bean to JSON and fastjson parses it back into a map, so each serialized
        // field becomes one request parameter under its JSON name.
        Map<String, Object> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager
                .getInstance()
                .getAppUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<UpdateAppResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<UpdateAppResponseBean> filterBeanListBaseResponse) {
                        // A code of 200 counts as success; for any other code the server's own
                        // message is shown.
                        if(filterBeanListBaseResponse.getCode() == 200){
                            viewModel().onSuccess(filterBeanListBaseResponse.getData());
                        }else{
                            viewModel().onFailed(true,filterBeanListBaseResponse.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors are reported with the localized network error text rather
                        // than the exception's message.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        // super.stop() runs first, then clearSubscriptions is called for the subscription
        // registered through addSubscription in getAppUpdate.
        super.stop();
        clearSubscriptions();
    }
}
