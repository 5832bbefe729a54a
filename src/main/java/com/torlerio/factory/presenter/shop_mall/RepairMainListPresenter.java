/*
 * Fetches a list of maintainer entries through DataManager.getMaintainerList and passes it to a
 * ViewModel. The caller sets a request bean. Then start, or a direct call to getShopMallMainData,
 * serializes the bean into a key/value map and subscribes. The call runs on the IO scheduler, and
 * the ViewModel callbacks run on the Android main thread. Only a code-200 reply yields the list;
 * other codes and errors report a message with the toast flag set.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListItemResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairMainListPresenter extends AbstractRxPresenter<RepairMainListPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public RepairMainListPresenter(Context context) {
        this.context = context;
    }

    /**
     * Read at start time only, so it has to be set before start for the intended query to be sent.
     */
    private RepairMainListRequestBean request;

    public void setRequestBean(RepairMainListRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // The public method below can also be called directly with a different bean, for example
        // to request another page, without changing this field.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(RepairMainListRequestBean bean) {
        // A Gson-then-fastjson round trip turns the bean's serialized fields into the map of
        // request parameters.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getMaintainerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<List<RepairMainListItemResponseBean>>>() {
                    @Override
                    public void onStart() {
                        // Fires before any list arrives, letting the view show progress for each
                        // request.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<List<RepairMainListItemResponseBean>> resp) {
                        if (resp.getCode() == 200) {
                            // The list is forwarded exactly as the response's data holds it. This
                            // presenter does no filtering or copying.
                            viewModel().onSuccess(resp.getData());
                        } else {
                            // A non-200 reply, such as code 404, produces onFailed(true, message)
                            // using the server's message text.
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the parent subscriber's handling, every error becomes the same
                        // localized network error string.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // The subscriptions from every getShopMallMainData call made since start are cleared once
        // the base stop has run.
        clearSubscriptions();
    }

    /**
     * onSuccess receives the whole maintainer list from one reply. onFailed carries a display flag
     * and a message.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(List<RepairMainListItemResponseBean> data);

        void onFailed(boolean isHintToast, String errMsg);
    }
}
