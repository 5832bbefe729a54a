/*
 * Loads a special-goods list and passes it to a view through the ViewModel callbacks. The caller
 * stores a request with setRequestBean, then start() calls getData(). getData turns the bean into
 * a map and calls getSpecialGoodsList on an IO thread, with the view called back on the main
 * thread. The response bean carries its own code and message and is passed along whole.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialGoodsPresenter extends AbstractRxPresenter<SpecialGoodsPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private GetSpecialGoodsRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(GetSpecialGoodsResponseBean responseBean);
        void onFailed(boolean skipErrorHandler, String error);
    }

    public SpecialGoodsPresenter(Context context) {
        this.context = context;
    }

    public void setRequestBean(GetSpecialGoodsRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    /**
     * Reads the request field rather than taking a parameter, so the bean must be set before this
     * is called.
     */
    public void getData() {
        Map<String, String> params = JSON.parseObject(GsonUtil.toJson(request), Map.class);

        addSubscription(DataManager.getInstance()
                .getSpecialGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetSpecialGoodsResponseBean>() {
                    @Override
                    public void onStart() {
                        // Runs at subscribe time, before the network call completes, so the
                        // loading state is shown first.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetSpecialGoodsResponseBean responseBean) {
                        // Code 200 passes the full response to onSuccess. Any other code forwards
                        // the bean's message to onFailed.
                        if (responseBean.getCode() == 200) {
                            viewModel().onSuccess(responseBean);
                        } else {
                            viewModel().onFailed(true, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The exception text is not shown. The view receives the fixed
                        // network_error string.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
