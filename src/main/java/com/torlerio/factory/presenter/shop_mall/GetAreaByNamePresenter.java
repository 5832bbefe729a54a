/*
 * Sends a GetAreaByNameRequestBean to DataManager.getAreaByName and forwards the response bean to
 * a ViewModel. The caller stores the bean with setRequestBean, then start() calls getData, which
 * runs the request on the io scheduler and delivers results on the Android main thread. The
 * response bean carries its own code and message. On 200 the whole bean goes to onSuccess, and any
 * other code or a stream error goes to onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;
import android.util.Log;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetAreaByNameRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetAreaByNameResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 根据(省市区)名称获取id
 */
public class GetAreaByNamePresenter extends AbstractRxPresenter<GetAreaByNamePresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private GetAreaByNameRequestBean request;

    public GetAreaByNamePresenter(Context context) {
        this.context = context;
    }

    public void  setRequestBean(GetAreaByNameRequestBean request){
        this.request=request;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public  void  getData(){
        // The stored bean is passed as is, with no map conversion, so setRequestBean must be
        // called before start() supplies it.
        addSubscription(DataManager.getInstance().getAreaByName(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetAreaByNameResponseBean>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetAreaByNameResponseBean Response) {
                        if (Response.getCode() == 200) {
                            // The entire response, not a nested data field, is handed to the view
                            // when the code is exactly 200.
                            viewModel().onSuccess(Response);
                        } else {

                            viewModel().onFailed(true, Response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Writes the text of the throwable to the error log under a fixed tag,
                        // then reports the generic network error to the view.
                        Log.e("saveMyMachine","-----------"+e.toString());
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

        void onSuccess(GetAreaByNameResponseBean response);

        void onFailed(boolean showError, String msg);
    }
}
