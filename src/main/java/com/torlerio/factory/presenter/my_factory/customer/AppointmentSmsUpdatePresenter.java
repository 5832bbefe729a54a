/*
 * Submits a change to the SMS notification setting for appointment customers and reports the
 * result to a ViewModel. The caller stores a request bean with setRequestBean and then calls
 * start, which passes it to sumitCreateOrder. That method flattens the bean into a key-value map,
 * sends it through DataManager on the IO scheduler and delivers the reply on the Android main
 * thread. The view gets onStartLoad first, then onSuccess with the string data or onFailed; stop
 * clears the subscriptions this presenter added.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.msg_market.AppointmentSmsUpdateRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改预约客户短信通知设置
 */
public class AppointmentSmsUpdatePresenter extends AbstractRxPresenter<AppointmentSmsUpdatePresenter.ViewModel> {
    private AppointmentSmsUpdateRequestBean requestBean;
    private Context context;

    public AppointmentSmsUpdatePresenter(Context context) {
        this.context = context;
    }

    public AppointmentSmsUpdateRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(AppointmentSmsUpdateRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();

        // requestBean is whatever setRequestBean last stored, and null if it was never called, so
        // setRequestBean has to run before start.
        sumitCreateOrder(requestBean);
    }

    /**
     * 提交修改预约客户短信通知设置
     */
    public void sumitCreateOrder(AppointmentSmsUpdateRequestBean bean) {
        // The bean goes to JSON through GsonUtil and fastjson parses that text back into a raw
        // Map, the form appointmentSmsUpdate takes; because the map is built from a string
        // snapshot, later edits to the bean do not change a request already sent.
        Map map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        addSubscription(DataManager.getInstance().appointmentSmsUpdate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<String>>() {

                    @Override
                    public void onStart() {
                        // In RxJava 1, onStart runs on the subscribing thread before the request
                        // begins, so onStartLoad fires inside this call rather than through the
                        // main-thread scheduler.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Only code 200 counts as success; for example, code 500 with a message
                        // goes to onFailed(true, message) and shows the server's own text.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        // Any error, whatever its cause, reaches the view as the network_error
                        // string with showToast true; the context field is read only for this
                        // lookup.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();

        clearSubscriptions();
    }

    public interface ViewModel{
        void onSuccess(String response);
        void onStartLoad();
        void onFailed(boolean showToast, String message);
    }
}
