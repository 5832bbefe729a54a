/*
 * Requests the risk-order list for the bean set through setRequestBean and reports it to a
 * ViewModel. start calls getManagerList, while setDangerNumList sends the same kind of bean to
 * setRiskOldNum and reports through the same callbacks. Both convert the bean to a string map, run
 * on an RxJava IO thread, and deliver results on the Android main thread. They pass the
 * OrderListResponseBean payload on code 200, the server message on other codes, and the localized
 * network error on a stream error. stop clears the subscriptions registered here.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.GetDangerOrderListRequestBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取风险订单列表
 */
public class GetDangerOrderListPresenter extends AbstractRxPresenter<GetDangerOrderListPresenter.ViewModel> {

    private GetDangerOrderListRequestBean request;
    private String TAG = this.getClass().getSimpleName();
    private Context context;

    public GetDangerOrderListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetDangerOrderListRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // setRequestBean must run before start, since the request field is read here.
        getManagerList(request);
    }

    private void getManagerList(GetDangerOrderListRequestBean bean) {
        // Gson turns the bean into JSON and fastjson parses that into a map, so the map keys are
        // the bean's serialized field names.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getDangerOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderListResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<OrderListResponseBean> response) {
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the localized and plain messages under the cpt tag, separated by a
                        // comma, before notifying the view.
                        Log.d("cpt", "cpt_error=" + e.getLocalizedMessage() + "," + e.getMessage());
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    /**
     * Shares onStartLoad, onSuccess and onFailed with getManagerList, so the view's onSuccess
     * cannot tell from the call which request produced the OrderListResponseBean.
     */
    private void setDangerNumList(GetDangerOrderListRequestBean bean) {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().setRiskOldNum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderListResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<OrderListResponseBean> response) {
                        if (response.getCode() == 200) {
                            // A 200 code here delivers a payload of the same OrderListResponseBean
                            // type as the list request.
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt", "cpt_error=" + e.getLocalizedMessage() + "," + e.getMessage());
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Runs after the parent stop logic and covers subscriptions from both request methods.
        clearSubscriptions();
    }

    public interface ViewModel {
        void onFailed(boolean every, String msg);

        void onStartLoad();

        void onSuccess(OrderListResponseBean data);

    }
}
