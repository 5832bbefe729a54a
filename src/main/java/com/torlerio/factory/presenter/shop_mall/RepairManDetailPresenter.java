/*
 * Loads one maintainer's detail and toggles whether that maintainer is collected. Two requests
 * share one ViewModel. On start, the stored request bean is sent to
 * DataManager.getMaintainerDetail. The view calls collectOrUn separately to send a bean to
 * DataManager.collectMaintainer. Both requests convert the bean to a key/value map, run on the IO
 * scheduler, and report on the Android main thread. Both also use the same onStartLoad and
 * onFailed callbacks. Only their success callbacks differ.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.RepairManDetailRequestBean;
import com.torlerio.factory.data.bean.shop_mall.RepairManDetailResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairManDetailPresenter extends AbstractRxPresenter<RepairManDetailPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public RepairManDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * Used only by start for the detail request. collectOrUn takes its own bean argument instead
     * of this field.
     */
    private RepairManDetailRequestBean request;

    public void setRequestBean(RepairManDetailRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // Only the detail is requested automatically. Collecting happens only when collectOrUn is
        // called.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(RepairManDetailRequestBean bean) {
        // The bean is serialized with Gson and parsed back by fastjson, so its field names become
        // the request map keys.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getMaintainerDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<RepairManDetailResponseBean>>() {
                    @Override
                    public void onStart() {
                        // Detail and collect requests both trigger this same callback, so a view
                        // tracking loading state sees one onStartLoad per request of either kind.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<RepairManDetailResponseBean> resp) {
                        // A code-200 reply passes the detail data to onSuccess. Any other code
                        // sends the server message to onFailed.
                        if (resp.getCode() == 200) {
                            viewModel().onSuccess(resp.getData());
                        } else {
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The parent subscriber handles the error first, then the view gets the
                        // generic localized network error.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    /**
     * Each call sends one collect request with the bean it is given. Two quick calls send two
     * requests, and each registers its own subscription.
     */
    public void collectOrUn(RepairManDetailRequestBean bean) {
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // The request map is built the same way as for the detail call, but it goes to
        // collectMaintainer.
        addSubscription(DataManager.getInstance().collectMaintainer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onStart() {
                        // The collect request reuses the detail request's loading callback.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> resp) {
                        if (resp.getCode() == 200) {
                            // The reply's data is passed on as a plain Object. The view must know
                            // the shape it expects.
                            viewModel().onCollectSuccess(resp.getData());
                        } else {
                            // A failure here calls the same onFailed as a detail failure, so the
                            // message alone must tell the view what went wrong.
                            viewModel().onFailed(true, resp.getMessage());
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
        // Clears both detail and collect subscriptions, because both were registered through
        // addSubscription.
        clearSubscriptions();
    }

    /**
     * onSuccess is for the detail request and onCollectSuccess for the collect request.
     * onStartLoad and onFailed serve both.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(RepairManDetailResponseBean data);

        void onCollectSuccess(Object data);

        void onFailed(boolean isHintToast, String errMsg);
    }

}
