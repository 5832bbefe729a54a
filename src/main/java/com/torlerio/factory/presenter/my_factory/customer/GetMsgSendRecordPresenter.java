/*
 * Loads a list of message send records and hands it to the ViewModel. sumitCreateOrder converts
 * the stored request bean into a Map and sends it through DataManager.factoryNoteSendRecords. The
 * work runs on the io scheduler and the callbacks run on the Android main thread. stop() clears
 * the subscriptions gathered by addSubscription.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.msg_market.GetMsgSendRecordRequestBean;
import com.torlerio.factory.data.bean.msg_market.MsgSendRecordItemBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMsgSendRecordPresenter extends AbstractRxPresenter<GetMsgSendRecordPresenter.ViewModel> {

    public interface ViewModel {

        void onStartLoad();

        /**
         * Receives the list from getData() exactly as the presenter got it, with nothing filtered
         * here.
         */
        void onSuccess(List<MsgSendRecordItemBean> responseBean);

        void onFailed(boolean isFailed, String message);

    }

    /**
     * Must be set before start(), which reads it to build the request.
     */
    private GetMsgSendRecordRequestBean requestBean;
    private Context context;

    public GetMsgSendRecordPresenter(Context context){
        this.context = context;
    }

    public GetMsgSendRecordRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(GetMsgSendRecordRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    /**
     * Parameters come from serializing the bean to JSON and parsing it into a Map, so a bean that
     * serializes to {"a":1,"b":"x"} sends keys a and b.
     */
    public void sumitCreateOrder(GetMsgSendRecordRequestBean getMsgSendRecordRequestBean){
        //　字符串转Map对象
        Map map= JSON.parseObject(GsonUtil.toJson(getMsgSendRecordRequestBean),Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(getMsgSendRecordRequestBean)+"map="+map);

        addSubscription(
                DataManager.getInstance().factoryNoteSendRecords(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber<BaseResponse<List<MsgSendRecordItemBean>>>(){
                        // Under RxJava 1 this is called during subscribe on the caller's thread,
                        // so onStartLoad happens before the io request starts.
                        @Override
                        public void onStart() {
                            viewModel().onStartLoad();
                        }

                        // Code 200 delivers the list to onSuccess; another code, such as 400,
                        // reports the server message through onFailed.
                        @Override
                        public void onNext(BaseResponse<List<MsgSendRecordItemBean>> listBaseResponse) {

                            if (listBaseResponse.getCode() == 200){
                                viewModel().onSuccess(listBaseResponse.getData());
                            }else{
                                viewModel().onFailed(true,listBaseResponse.getMessage());
                            }

                        }

                        // Failures that occur before a response is parsed end up here, and the
                        // user-facing text is always the network_error resource.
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
