/*
 * Fetches transfer account information and forwards it to a ViewModel. Unlike presenters that take
 * a request bean, this one needs no setup: start() calls getShopMallMainData, which sends an empty
 * parameter map to DataManager.getTransferAccountInfo. The call runs on the io scheduler and
 * results come back on the Android main thread. A code of 200 sends the unwrapped data to
 * onSuccess, other codes send the server message to onFailed, and a stream error sends a fixed
 * network error text.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.GetTransferAccountInfoResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 转账信息
 */
public class GetTransferAccountInfoPresenter extends AbstractRxPresenter<GetTransferAccountInfoPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    public GetTransferAccountInfoPresenter( Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData();
    }

    public void getShopMallMainData() {
        // The map is always empty, because this request carries no caller-supplied parameters.
        HashMap<String, String> map = new HashMap<>();
        addSubscription(DataManager.getInstance().getTransferAccountInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetTransferAccountInfoResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetTransferAccountInfoResponseBean> Response) {
                        // Only a code of exactly 200 counts as success, and in that case the data
                        // inside the wrapper is forwarded.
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
        // The parent stop runs first, and then the subscription added during start() is cleared.
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(GetTransferAccountInfoResponseBean response);

        void onFailed(boolean showError, String msg);
    }
}
