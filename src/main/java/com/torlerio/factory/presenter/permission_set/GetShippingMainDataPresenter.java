/*
 * Loads the shipping main data when the presenter starts and passes it to a ViewModel. The caller
 * stores a request bean with setRequestBean, then calls start, which sends that bean through
 * getShippingMainData. That method converts the bean to a Map and subscribes to DataManager on the
 * IO scheduler, with results delivered on the main thread. Code 200 becomes onSuccess; other codes
 * and exceptions become onFailed.
 */
package com.torlerio.factory.presenter.permission_set;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.permission_set.GetShippingMainDataRequestBean;
import com.torlerio.factory.data.bean.permission_set.GetShippingMainDataResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetShippingMainDataPresenter extends AbstractRxPresenter<GetShippingMainDataPresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();
    private Context context;
    private GetShippingMainDataRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(GetShippingMainDataResponseBean data);
        void onFailed(boolean isShowToast, String errorTip);
    }

    public GetShippingMainDataPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(GetShippingMainDataRequestBean bean) {
        this.request = bean;
    }

    /**
     * Sends the bean stored by setRequestBean, so that setter must run first. Every start call
     * issues a fresh request.
     */
    @Override
    public void start() {
        super.start();
        getShippingMainData(request);
    }

    /**
     * Public as well, so the data can be reloaded with a given bean without restarting the
     * presenter.
     */
    public void getShippingMainData(GetShippingMainDataRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getShippingMainData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetShippingMainDataResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetShippingMainDataResponseBean> response) {
                        // Only code 200 is success. For any other code, the server's message is
                        // passed on for the toast.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the view receives the localized network
                        // error string.
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
