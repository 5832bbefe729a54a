/*
 * Loads the list of message parameters and passes it to a ViewModel. start() sends the stored
 * requestBean to sumitCreateOrder, which converts the bean to a map, calls getNoteParams on the IO
 * scheduler and handles results on the main thread. A 200 code gives onSuccess with the response
 * data; other codes and errors give onFailed. stop() clears the registered subscriptions.
 */
package com.torlerio.factory.presenter.my_factory.msg_market;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.msg_market.GetMsgParamListRequestBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgParamListResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 信息参数列表
 */

public class GetParmListPresenter extends AbstractRxPresenter<GetParmListPresenter.ViewModel> {

    private Context context;

    /**
     * start() submits this as it stands, so it must be set through setRequestBean beforehand.
     */
    private GetMsgParamListRequestBean requestBean;

    public GetMsgParamListRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(GetMsgParamListRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public GetParmListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    public void sumitCreateOrder(GetMsgParamListRequestBean bean) {

        // The bean goes to JSON through Gson and back into a map through fastjson; that map, not
        // the bean, is what getNoteParams receives.
        Map<String, Object> paramsMap = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + paramsMap);

        Subscription subscription = DataManager.getInstance().getNoteParams(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetMsgParamListResponseBean>>() {
                    @Override
                    public void onStart() {
                        // Runs on the subscribing thread before any network work, so the view
                        // shows loading first.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetMsgParamListResponseBean> data) {
                        // Only code 200 is a success; for example, a reply with another code hands
                        // its server message to onFailed.
                        if (data.getCode() == 200) {
                            viewModel().onSuccess(data.getData());
                        } else {
                            viewModel().onFailed(true, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        // The thrown error is logged, then replaced by the generic network error
                        // string for the view.
                        viewModel().onFailed(true
                                , context.getString(R.string.network_error));
                    }
                });
        addSubscription(subscription);
    }


    @Override
    public void stop() {
        super.stop();
        // Clears the subscription that sumitCreateOrder registered, after the base presenter
        // stops.
        clearSubscriptions();
    }


    public interface ViewModel {
        void onStartLoad();

        void onSuccess(GetMsgParamListResponseBean responseBean);

        void onFailed(boolean loadFailed, String msg);
    }
}
