/*
 * Loads one customer's consumption info by id and passes it to a ViewModel. setId stores the id,
 * and start() sends it to DataManager.getUserConusmeInfoById on an IO thread, with callbacks on
 * the main thread. Code 200 sends the CustomerInfoBean to onSuccess. Other codes call onFailed
 * with false and the server message, while transport errors call onFailed with true and
 * network_error, so the flag separates a server refusal from a network failure. stop() clears the
 * subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CustomerInfoBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetUserConusmeInfoPresenter extends AbstractRxPresenter<GetUserConusmeInfoPresenter.ViewModel> {
    private Context context;
    private String id;

    /**
     * Set before start(); a null id is passed through unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public GetUserConusmeInfoPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        getUserConusmeInfoById(id);
    }

    private void getUserConusmeInfoById(String id) {
        addSubscription(DataManager.getInstance()
                .getUserConusmeInfoById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CustomerInfoBean>>() {
                    @Override
                    public void onStart() {
                        // The base onStart runs before the view is told loading has begun.
                        super.onStart();
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerInfoBean> response) {
                        if (response.getCode()==200){
                            viewModel().onSuccess(response.getData());
                        }else{
                            viewModel().onFailed(false,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }
                }));

    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onFailed(boolean isNetworkErro,String msg);

        void onSuccess(CustomerInfoBean customerInfoBean);

        void onStartLoad();
    }
}
