/*
 * Fetches a Double amount from DataManager.getMemPayFavourAmount for a member payment and passes
 * it to a ViewModel. The request bean is set beforehand. The start method sends it as a key/value
 * map built by a JSON round trip. The network call is subscribed on the IO scheduler, and results
 * are observed on the Android main thread. Non-200 replies and stream errors both go to onFailed
 * with the toast flag set to true.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.LeftMoneyPayDiscountRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeftMoneyPayDiscountMoneyPresenter extends AbstractRxPresenter<LeftMoneyPayDiscountMoneyPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public LeftMoneyPayDiscountMoneyPresenter(Context context) {
        this.context = context;
    }

    /**
     * Used only by start. A bean set after start takes effect only when start or
     * getShopMallMainData is called again.
     */
    private LeftMoneyPayDiscountRequestBean request;

    public void setRequestBean(LeftMoneyPayDiscountRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // The stored bean is handed to the same public method that callers can use directly with
        // another bean.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(LeftMoneyPayDiscountRequestBean bean) {
        // Gson serializes the bean, and fastjson parses the text back into a Map, so each
        // serialized field name becomes a request key.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getMemPayFavourAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Double>>() {
                    @Override
                    public void onStart() {
                        // Runs before the reply arrives, so the view can enter its loading state
                        // first.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Double> resp) {
                        if (resp.getCode() == 200) {
                            // Only the data field of a code-200 reply is forwarded. The view
                            // receives the boxed Double as it came from the response.
                            viewModel().onSuccess(resp.getData());
                        } else {
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Every thrown error maps to the same localized network error string after
                        // the parent subscriber has handled it.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Clears the subscriptions registered by getShopMallMainData once the base stop has run.
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(Double data);

        void onFailed(boolean isHintToast, String errMsg);
    }

}
