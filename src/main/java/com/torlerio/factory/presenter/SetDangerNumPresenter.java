/*
 * Submits the setting held in a SetDangerNumRequestBean and reports whether it was accepted.
 * setRequestBean stores the bean, and start() calls setDangerNumList. That method converts the
 * bean to a Map (Gson JSON parsed back by fastjson) and sends it through DataManager.setRiskOldNum
 * on io, observed on main. onSuccess carries no data. Code 200 is success; other codes and errors
 * go to onFailed with showErrorView true.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.SetDangerNumRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetDangerNumPresenter extends AbstractRxPresenter<SetDangerNumPresenter.ViewModel> {

    /**
     * ViewModel
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess();

        void onFailed(boolean showErrorView, String errorMsg);
    }

    private String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Read when start() runs, so it must be set through setRequestBean before then.
     */
    private SetDangerNumRequestBean request;

    public SetDangerNumPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(SetDangerNumRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        setDangerNumList(request);
    }

    private void setDangerNumList(SetDangerNumRequestBean requestBean) {
        // The Map keys are the JSON property names GsonUtil produces for the bean.
        Map<String, Object> stringObjectMap = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(
                DataManager.getInstance()
                        .setRiskOldNum(stringObjectMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderListResponseBean>>() {
                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onSuccess();
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The localized and plain exception messages are logged under the
                                // tag cpt before the view gets the generic network_error text.
                                Log.d("cpt", "cpt_error=" + e.getLocalizedMessage() + "," + e.getMessage());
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
