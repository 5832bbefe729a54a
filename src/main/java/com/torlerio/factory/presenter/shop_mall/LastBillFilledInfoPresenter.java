/*
 * Loads last-bill details for a screen and reports the outcome to a ViewModel. The caller stores a
 * request bean with setRequestBean. Then start (or a direct getData call) turns the bean into a
 * key/value map and subscribes to DataManager.lastBillFilledInfo. The request runs on the IO
 * scheduler, and the result callbacks arrive on the Android main thread. On success the view gets
 * the whole response bean, not an inner data field.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.LastBillFilledInfoBean;
import com.torlerio.factory.data.bean.shop_mall.LastBillFilledInfoRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LastBillFilledInfoPresenter extends AbstractRxPresenter<LastBillFilledInfoPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public LastBillFilledInfoPresenter(Context context) {
        this.context = context;
    }

    /**
     * Read only when getData runs, so setRequestBean must be called before start. Replacing the
     * bean later affects only the next getData call.
     */
    private LastBillFilledInfoRequestBean request;

    public void setRequestBean(LastBillFilledInfoRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // Each start subscribes anew, so two start calls with no stop between them leave two
        // requests registered through addSubscription.
        getData();
    }

    public void getData() {
        // Converting the bean to JSON and back to a Map makes its serialized field names the keys
        // that lastBillFilledInfo receives.
        String s = GsonUtil.toJson(request);
        Map<String, String> map = JSON.parseObject(s, Map.class);
        addSubscription(DataManager.getInstance().lastBillFilledInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<LastBillFilledInfoBean>() {
                    @Override
                    public void onStart() {
                        // RxJava calls onStart on the subscribing thread before the IO work
                        // produces anything, so the loading state appears before any result.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(LastBillFilledInfoBean resp) {
                        // Only code 200 is success. A reply with code 500, for example, goes to
                        // onFailed with the server's own message and the toast flag set.
                        if (resp.getCode() == 200) {
                            viewModel().onSuccess(resp);
                        } else {
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent subscriber's error handling runs first. The view then gets
                        // the generic localized network error text, whatever the exception was.
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // The base stop runs before the subscriptions collected by addSubscription during getData
        // are cleared.
        clearSubscriptions();
    }

    /**
     * For each request, onStartLoad comes first, then onSuccess or onFailed depending on the reply
     * or error.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(LastBillFilledInfoBean resp);

        void onFailed(boolean isHintToast, String errMsg);
    }


}
