/*
 * Fetches the list of message templates and hands it to a ViewModel. start() passes the stored
 * requestBean to sumitCreateOrder, which turns the bean into a parameter map, queries DataManager
 * on the IO scheduler and reports back on the main thread. Code 200 delivers the list; any other
 * code or a thrown error goes to onFailed. stop() clears the subscriptions registered with the
 * base presenter.
 */
package com.torlerio.factory.presenter.my_factory.msg_market;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateRequestBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 信息模板列表
 */

public class GetMsgTemplatePresenter extends AbstractRxPresenter<GetMsgTemplatePresenter.ViewModel> {

    private Context context;

    /**
     * Read by start() when it fires the request, so it must be set through setRequestBean first.
     */
    private GetMsgTemplateRequestBean requestBean;

    public GetMsgTemplateRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(GetMsgTemplateRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public GetMsgTemplatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        sumitCreateOrder(requestBean);
    }

    public void sumitCreateOrder(GetMsgTemplateRequestBean bean) {

        // Gson serializes the bean and fastjson parses that JSON into a map, so the bean's
        // serialized fields become the parameters passed to getNoteTemplates.
        Map<String, Object> paramsMap = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(bean) + "map=" + paramsMap);

        Subscription subscription = DataManager.getInstance().getNoteTemplates(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<List<GetMsgTemplateResponseBean>>>() {
                    @Override
                    public void onStart() {
                        // Called from the subscribing thread before the request starts, so loading
                        // shows before any result arrives.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<List<GetMsgTemplateResponseBean>> data) {
                        // Success needs code 200 exactly; the list from getData() goes to the view
                        // unchanged, and any other code passes the server message to onFailed.
                        if (data.getCode() == 200) {
                            viewModel().onSuccess(data.getData());
                        } else {
                            viewModel().onFailed(true, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After base handling, every thrown error is reported with the same
                        // network error string, not the exception's own message.
                        super.onError(e);
                        Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(e));
                        viewModel().onFailed(true
                                , context.getString(R.string.network_error));
                    }
                });
        addSubscription(subscription);
    }


    @Override
    public void stop() {
        super.stop();
        // Releases the subscription added in sumitCreateOrder, after the base stop runs.
        clearSubscriptions();
    }


    /**
     * onSuccess receives the whole template list; onFailed is always given true as loadFailed in
     * this presenter.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(List<GetMsgTemplateResponseBean> responseBean);

        void onFailed(boolean loadFailed, String msg);
    }
}
