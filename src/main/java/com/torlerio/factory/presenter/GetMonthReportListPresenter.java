/*
 * Loads a factory month report for a request bean and passes it to the ViewModel. setRequestBean
 * must be called before start(), which converts the stored bean into a map and sends it. The
 * request runs on the RxJava IO scheduler and delivers its callbacks on the Android main thread.
 * stop() clears the registered subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.MonthReportRequestBean;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMonthReportListPresenter extends AbstractRxPresenter<GetMonthReportListPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    /**
     * Read by start(); it holds null if setRequestBean was never called.
     */
    private MonthReportRequestBean request;

    public interface ViewModel {

        void onStartLoad();

        void onFailed(boolean isShowToast, String msg);

        void onSuccess(MonthReportResponseBean data);
    }

    public GetMonthReportListPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(MonthReportRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();

        // Every start() sends the currently stored bean, so replacing it and restarting loads
        // another report.
        getFactoryMonthReport(request);

    }

    private void getFactoryMonthReport(MonthReportRequestBean bean) {

        // Gson serializes the bean first so the field names in the map match Gson's JSON output.
        String json = GsonUtil.toJson(bean);
        // fastjson parses that JSON into a plain Map, and the unchecked cast relies on the
        // top-level value being an object; for example the JSON {"page":1} yields an entry "page"
        // mapped to the Integer 1.
        Map<String,Object> map = (Map<String, Object>) JSON.parseObject(json, Map.class);


        addSubscription(
                DataManager.getInstance().getFactoryMonthReport(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<MonthReportResponseBean>>() {
                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<MonthReportResponseBean> response) {
                                // Code 200 passes the report data on; any other code forwards the
                                // server message with isShowToast true.
                                if (response.getCode() == 200) {
                                    viewModel().onSuccess(response.getData());
                                } else {
                                    viewModel().onFailed(true, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Network failures also set isShowToast true but use the localized
                                // network_error text.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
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
