/*
 * Fetches a freeze list for a request bean and reports the result to the ViewModel. The caller
 * stores the bean with setRequestBean before start(), and start() sends it. getFreezeList can also
 * be called directly with another bean. The bean is turned into a fastjson JSONObject, and the
 * request runs on the RxJava IO scheduler. Callbacks arrive on the Android main thread, and stop()
 * clears the subscriptions.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.GetFreezeListBean;
import com.torlerio.factory.data.bean.GetFreezeRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetFreezeListPresenter extends AbstractRxPresenter<GetFreezeListPresenter.ViewModel> {

    private Context context;
    /**
     * Stays null until setRequestBean is called, and start() sends whatever it holds at that
     * moment.
     */
    private GetFreezeRequestBean request;

    public interface ViewModel {

        void onStartLoad();

        void onFailed(boolean isShowToast, String msg);

        void onSuccess(GetFreezeListBean data);
    }

    public GetFreezeListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetFreezeRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();

        getFreezeList(request);

    }

    /**
     * Public, so a caller can load the list for a different bean without replacing the stored
     * request; start() always passes the stored one.
     */
    public void getFreezeList(GetFreezeRequestBean bean) {
        // The bean is serialized with Gson and the text re-parsed by fastjson, so each serialized
        // field becomes one key of the JSONObject handed to DataManager.
        String json = GsonUtil.toJson(bean);

        JSONObject object = JSON.parseObject(json);

        addSubscription(
                DataManager.getInstance().getFreezeList(object)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<GetFreezeListBean>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<GetFreezeListBean> response) {
                                if (response.getCode() == 200) {
                                    viewModel().onSuccess(response.getData());
                                } else {
                                    // A non-200 code reports the localized network_error text
                                    // instead of the response message, with isShowToast true, so
                                    // both failure paths present the same text.
                                    viewModel().onFailed(true, context.getString(R.string.network_error));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The view is told of the failure before the base onError runs,
                                // the reverse of the order used by the other presenters here.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                                super.onError(e);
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
