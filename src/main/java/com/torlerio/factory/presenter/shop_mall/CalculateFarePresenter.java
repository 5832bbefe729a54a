/*
 * Calculates freight by sending the stored CalculateFareRequestBean to DataManager.calculateFare,
 * and reports the result to a ViewModel. setRequestBean must be called before start() or
 * getData(), because getData reads the field instead of taking a parameter. The call runs on the
 * IO scheduler and its callbacks arrive on the main thread. The reply is a
 * CalculateFareResponseBean with its own code: 200 sends the whole bean to onSuccess, and other
 * codes or errors go to onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;
import android.util.Log;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.CalculateFareRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CalculateFareResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 计算运费
 */
public class CalculateFarePresenter extends AbstractRxPresenter<CalculateFarePresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Read directly by getData, so a later setRequestBean changes what the next getData call
     * sends.
     */
    private CalculateFareRequestBean request;

    public CalculateFarePresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(CalculateFareRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public void getData() {
        // Unlike the BaseResponse-wrapped calls, calculateFare emits the response bean itself,
        // which carries the code and message.
        Subscription subscription = DataManager.getInstance()
                .calculateFare(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<CalculateFareResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(CalculateFareResponseBean bean) {
                        // When the code is 200 the complete bean, not an extracted data field,
                        // goes to the view.
                        if (bean.getCode() == 200) {
                            viewModel().onSuccess(bean);
                        } else {
                            viewModel().onFailed(true, bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the exception under the fixed tag updateFare before the view is
                        // told.
                        Log.e("updateFare", "Throwable----" + e.toString());
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                });
        // Tracked so that stop() can clear it through clearSubscriptions().
        addSubscription(subscription);
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {

        void onStartLoad();

        void onSuccess(CalculateFareResponseBean data);

        void onFailed(boolean isNetWorkError, String showErrorMsg);
    }
}
