/*
 * Loads factory turnover records for a collection record view. The caller sets a
 * FactoryTurnoverBean, and start() converts it into a parameter map and calls getFactoryTurnover
 * on DataManager. The network call runs on an IO thread and the results arrive on the main thread.
 * A response code of 200 hands the CollectionRecordResponse to onSuccess; other codes pass the
 * server message to onFailed, and thrown errors pass the localized network error text.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CollectionRecordResponse;
import com.torlerio.factory.data.bean.FactoryTurnoverBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionRecordPresenter extends AbstractRxPresenter<CollectionRecordPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(CollectionRecordResponse collectionRecordResponse);
        void onFailed(boolean isShow, String data);
    }
    private FactoryTurnoverBean  request;
    private Context context;
    public CollectionRecordPresenter(Context context){
        this.context = context;
    }

    /**
     * Required before start(), which reads this field; calling start() again re-sends whatever
     * bean is stored at that time.
     */
    public void setRequestBean(FactoryTurnoverBean  requestBean){
        request = requestBean;
    }
    @Override
    public void start() {
        super.start();
        getFactoryTurnover(request);
    }

    private void getFactoryTurnover(FactoryTurnoverBean bean){
        // Gson serializes the bean and fastjson parses that JSON back into a map, so the bean's
        // JSON field names become the parameter keys.
        Map<String, Object> params = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager
                .getInstance()
                .getFactoryTurnover(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CollectionRecordResponse>>() {
                    @Override
                    public void onStart() {
                        // RxJava calls this within subscribe, before any result arrives, so the
                        // loading indicator is shown before success or failure.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CollectionRecordResponse> collectionRecordResponse) {
                        // Only code 200 is success; any other code reports the server's message
                        // with isShow set to true.
                        if(collectionRecordResponse.getCode() == 200){
                            viewModel().onSuccess(collectionRecordResponse.getData());
                        }else{
                            viewModel().onFailed(true, collectionRecordResponse.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        // super.stop() runs before clearSubscriptions, which is given the subscription added in
        // getFactoryTurnover.
        super.stop();
        clearSubscriptions();
    }
}
