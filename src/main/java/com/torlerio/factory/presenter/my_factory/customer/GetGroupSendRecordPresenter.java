/*
 * Requests the group-message send record and forwards the result to the ViewModel.
 * sumitCreateOrder flattens the bean set through setRequestBean into a Map and passes it to
 * DataManager.getGroupMessageRecord. The observable runs on io and delivers on the main thread.
 * Its subscription is tracked so that stop() can clear it.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.msg_market.GetGroupSendRecordRequestBean;
import com.torlerio.factory.data.bean.msg_market.GetGroupSendRecordResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetGroupSendRecordPresenter extends AbstractRxPresenter<GetGroupSendRecordPresenter.ViewModel> {

    public interface ViewModel {

        void onStartLoad();

        void onSuccess(GetGroupSendRecordResponseBean responseBean);

        void onFailed(boolean isFailed, String message);

    }

    /**
     * start() sends whatever this field holds, so assign it with setRequestBean beforehand.
     */
    private GetGroupSendRecordRequestBean requestBean;
    private Context context;

    public GetGroupSendRecordPresenter(Context context){
        this.context = context;
    }

    public GetGroupSendRecordRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(GetGroupSendRecordRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    /**
     * The Gson-then-fastjson round trip turns the bean's fields into map keys with their JSON
     * values; for example, JSON {"a":1} becomes a map entry a to 1. The same JSON is also logged
     * under the cpt_json tag.
     */
    public void sumitCreateOrder(GetGroupSendRecordRequestBean getGroupSendRecordRequestBean){
        //　字符串转Map对象
        Map map= JSON.parseObject(GsonUtil.toJson(getGroupSendRecordRequestBean),Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(getGroupSendRecordRequestBean)+"map="+map);

        addSubscription(
                DataManager.getInstance().getGroupMessageRecord(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber<BaseResponse<GetGroupSendRecordResponseBean>>(){
                        @Override
                        public void onStart() {
                            viewModel().onStartLoad();
                        }

                        // Success depends on the envelope code alone: 200 passes getData() to
                        // onSuccess, while 500 or any other code passes getMessage() to onFailed.
                        @Override
                        public void onNext(BaseResponse<GetGroupSendRecordResponseBean> response) {

                            if (response.getCode() == 200){
                                viewModel().onSuccess(response.getData());
                            }else{
                                viewModel().onFailed(true,response.getMessage());
                            }

                        }

                        // After the base DefaultFilterSubscriber handling, the throwable is logged
                        // as JSON and the view gets the generic network_error string from the
                        // stored context.
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(throwable));
                            viewModel().onFailed(true,context.getString(R.string.network_error));
                        }
                    })
        );

    }

    @Override
    public void stop() {
        super.stop();

        clearSubscriptions();
    }
}
