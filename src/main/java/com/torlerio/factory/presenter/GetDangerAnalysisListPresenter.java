/*
 * Fetches risk-analysis data for the bean set through setRequestBean and reports it to a
 * ViewModel. start triggers the request, which runs on an RxJava IO thread, while the subscriber's
 * result callbacks run on the Android main thread. A 200 code delivers the
 * DangerAnalysisDataResponse payload and other codes deliver the server message. Stream errors are
 * logged and reported as the localized network error. stop clears the subscriptions registered
 * through addSubscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.DangerAnalysisDataRequestBean;
import com.torlerio.factory.data.bean.DangerAnalysisDataResponse;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取风险分析数据
 */
public class GetDangerAnalysisListPresenter extends AbstractRxPresenter<GetDangerAnalysisListPresenter.ViewModel> {
    private DangerAnalysisDataRequestBean request;
    private String TAG = this.getClass().getSimpleName();
    private Context context;

    public GetDangerAnalysisListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(DangerAnalysisDataRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getDangerAnalysisData(request);
    }

    private void getDangerAnalysisData(DangerAnalysisDataRequestBean bean) {
        // This map is typed with Object values, but it is still built by serializing the bean with
        // Gson and parsing the JSON back with fastjson.
        Map<String, Object> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getDangerAnalysisData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<DangerAnalysisDataResponse>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<DangerAnalysisDataResponse> response) {
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs both the localized and the plain exception message under the cpt
                        // tag, joined without a separator.
                        Log.d("cpt", "cpt_error=" + e.getLocalizedMessage() + e.getMessage());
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
        void onFailed(boolean every, String msg);

        void onStartLoad();

        void onSuccess(DangerAnalysisDataResponse data);

    }
}
