/*
 * Loads the home-page search conditions and passes the whole response bean to a ViewModel. start()
 * calls getData, which takes no parameters and subscribes to DataManager.getFirstSpecialAttr on
 * the io scheduler, delivering results on the Android main thread. The response bean itself
 * carries the code and message. On code 200 the full bean goes to onSuccess; otherwise its message
 * goes to onFailed, and a stream error produces the fixed network error text.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetFirstSpecialAttrResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页搜索条件
 */
public class FirstSpecialAttrPresenter extends AbstractRxPresenter<FirstSpecialAttrPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private ShopClassifyRequestBean request;

    public FirstSpecialAttrPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public  void  getData(){
        // The DataManager call takes no arguments, so neither the request field nor any map
        // reaches it.
        addSubscription(DataManager.getInstance().getFirstSpecialAttr()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetFirstSpecialAttrResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetFirstSpecialAttrResponseBean Response) {
                        if (Response.getCode() == 200) {
                            // Forwards the full bean rather than an extracted data field, so the
                            // view reads the payload from the same object that carried the status.
                            viewModel().onSuccess(Response);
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
        // The parent stop runs first, and then the subscriptions added by getData are cleared.
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(GetFirstSpecialAttrResponseBean response);

        void onFailed(boolean showError, String msg);
    }
}
