/*
 * Sends a confirm-take-delivery request and reports the outcome to a ViewModel. The caller stores
 * a CommonRequestBean with setRequestBean, then start() turns it into a map and subscribes to the
 * DataManager call. The call runs on the io scheduler and its results come back on the Android
 * main thread. A code of 200 sends the payload to onSuccess, any other code sends the server
 * message to onFailed, and a stream error sends a fixed network error text.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CommonRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 确认收货
 */
public class ConfrimTakeGoodsPresenter extends AbstractRxPresenter<ConfrimTakeGoodsPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private CommonRequestBean request;

    public ConfrimTakeGoodsPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before start(), because start() reads this field and takes no argument of its
     * own.
     */
    public void setRequestBean(CommonRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(CommonRequestBean requestBean) {
        // Gson writes the bean to JSON and fastjson reads it back as a raw Map. The keys are the
        // serialized field names, and the unchecked cast leaves the values in whatever types
        // fastjson parsed.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().factoryConfirmTakeDelivery( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> Response) {
                        // Only a code of exactly 200 counts as success. For example, code 500 with
                        // message "denied" becomes onFailed(true, "denied").
                        if (Response.getCode() == 200) {
                            viewModel().onSuccess(Response.getData());
                        } else {
                            viewModel().onFailed(true, Response.getMessage());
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

        void onSuccess(Object response);

        void onFailed(boolean showError, String msg);
    }
}
