/*
 * Saves a factory's profile settings and can also load the current settings for editing, reporting
 * both through a ViewModel. start submits the bean given to setData through
 * DataManager.modifyFactoryInfo. getFactoryDetailInfo is a separate entry point that fetches a
 * factory's details by id and hands the data to the view. Both run the request on an io thread and
 * deliver results on the main thread, and stop clears their subscriptions.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.FactoryMaterialSetRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**工厂资料设置
 */

public class SubmitFactoryMaterialSetPresnter extends AbstractRxPresenter<SubmitFactoryMaterialSetPresnter.ViewModel> {

    private String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Settings to save. Set them with setData before start, since start does nothing while this is
     * null.
     */
    private FactoryMaterialSetRequestBean data;

    public SubmitFactoryMaterialSetPresnter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        submitFactoryMaterial(data);
    }

    /**
     * Can be called without start. On code 200 the returned bean goes to the view to fill the
     * form; otherwise the server message is shown. A transport error shows the generic network
     * error text.
     */
    public void getFactoryDetailInfo(String id) {
        addSubscription(DataManager.getInstance().getFactoryDetailInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<FactoryMaterialSetRequestBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(BaseResponse<FactoryMaterialSetRequestBean> response) {
                        if (response.getCode() == 200) {
                            viewModel().getFactoryDetailInfo(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }

                    }

                }));

    }

    private void submitFactoryMaterial(FactoryMaterialSetRequestBean requestBean) {
        if (requestBean == null) return;
        // The bean is serialized with Gson and re-parsed by fastjson into the JSONObject that
        // modifyFactoryInfo takes, so the keys are the field names Gson writes.
        JSONObject request = JSON.parseObject(GsonUtil.toJson(requestBean));

        Observable<BaseResponse<Object>> observable = DataManager.getInstance().modifyFactoryInfo(request);
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {

                            // Success is decided by the body code, not by the HTTP layer. Code 200
                            // gives the fixed success message; any other code gives the server's
                            // message.
                            if (response.getCode() == 200) {
                                viewModel().onSuccess("提交成功");
                            } else {
                                viewModel().onFailed(true, response.getMessage());
                            }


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
        void onSuccess(String message);
        void onFailed(boolean showMessage, String message);
        /**
         * Receives the loaded settings from getFactoryDetailInfo.
         */
        void getFactoryDetailInfo(FactoryMaterialSetRequestBean responseBean);
    }

    public void setData(FactoryMaterialSetRequestBean data) {
        this.data = data;
    }
}
