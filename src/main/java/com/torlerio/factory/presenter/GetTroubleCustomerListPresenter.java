/*
 * Requests one page of risk customers: setRequestBean stores the query, start() turns it into
 * request parameters and calls DataManager.getTroubleCustomerList, and the response reaches the
 * ViewModel on the main thread. onStartLoad comes before the result. Code 200 gives onSuccess with
 * the list data, and any other outcome gives onFailed. stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.TroubleCustomerListResponse;
import com.torlerio.factory.data.bean.TroubleCustomerRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 风险客户列表
 * start() loads one page of risk customers for the bean set through setRequestBean.
 */
public class GetTroubleCustomerListPresenter extends AbstractRxPresenter<GetTroubleCustomerListPresenter.ViewModel> {

    private Context context;
    private TroubleCustomerRequestBean request;

    public GetTroubleCustomerListPresenter(Context context) {
        this.context = context;
    }

    /**
     * Read by every later start(), so a different page or filter needs a new or changed bean
     * before start() is called.
     */
    public void setRequestBean(TroubleCustomerRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getTroubleCustomerList(request);
    }

    private void getTroubleCustomerList(TroubleCustomerRequestBean bean) {
        // The bean becomes a field-name to value map: Gson writes it to JSON and fastjson reads
        // that back, and the request sends the map rather than the bean.
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance()
                .getTroubleCustomerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<TroubleCustomerListResponse>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<TroubleCustomerListResponse> response) {
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            // Server failures pass true as the first argument, the same value a
                            // network failure passes below.
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(TroubleCustomerListResponse response);

        void onFailed(boolean isNetError, String msg);
    }
}
