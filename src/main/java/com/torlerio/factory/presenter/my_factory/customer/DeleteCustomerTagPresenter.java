/*
 * Deletes a customer tag on the server and reports the result to a ViewModel. The caller stores a
 * DeleteCustomerTagRequestBean with setRequestBean and calls start, which runs deleteUserTag with
 * it; deleteUserTag can also be called directly with another bean. The bean becomes a map,
 * DataManager.deleteUserTag runs on the IO scheduler, and the reply is observed on the Android
 * main thread. Code 200 leads to onSuccess and anything else to onFailed; stop clears this
 * presenter's subscriptions.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.DeleteCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.DeleteCustomerTagResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户营销
 * 标签管理
 * 删除标签
 */
public class DeleteCustomerTagPresenter extends AbstractRxPresenter<DeleteCustomerTagPresenter.ViewModel> {
    /**
     * Holds the tag deletion request until start sends it; it stays null unless setRequestBean is
     * called first.
     */
    private DeleteCustomerTagRequestBean requestBean;
    private Context context;

    public DeleteCustomerTagPresenter(Context context) {
        this.context = context;
    }

    public DeleteCustomerTagRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(DeleteCustomerTagRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();

        // Every call to start sends the stored delete request again, so a second start repeats the
        // deletion call with the same bean.
        deleteUserTag(requestBean);
    }

    /**
     * 删除客户标签
     */
    public void deleteUserTag(DeleteCustomerTagRequestBean bean) {
        // Converted by a JSON round trip, GsonUtil to text and fastjson to a Map, so the request
        // carries the bean's fields as they stand at this call.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + map);
        addSubscription(DataManager.getInstance().deleteUserTag(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<DeleteCustomerTagResponseBean>>() {

                    @Override
                    public void onStart() {
                        // Fires during subscribe on the calling thread, before the delete request
                        // is scheduled on the IO thread.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<DeleteCustomerTagResponseBean> response) {
                        // A code of 200 counts as a completed deletion and passes getData to
                        // onSuccess; for example, code 404 with a message calls onFailed(true,
                        // message).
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
                        // Any thrown error shows the network_error text, so the view cannot tell
                        // from the message whether the tag was removed.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }
    @Override
    public void stop() {
        super.stop();

        // Clears what deleteUserTag registered, after the base presenter's stop.
        clearSubscriptions();
    }

    /**
     * Callbacks run on the main thread: onStartLoad first, then onSuccess or onFailed.
     */
    public interface ViewModel{
        void onSuccess(DeleteCustomerTagResponseBean response);
        void onStartLoad();
        void onFailed(boolean showToast, String message);
    }
}
