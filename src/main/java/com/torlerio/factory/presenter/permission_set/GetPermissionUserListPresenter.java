/*
 * Fetches two kinds of permission user list, shipping users and order trackers, and feeds either
 * one to the same ViewModel. start sends nothing: the screen calls getPermissionShippingList or
 * getPermissionOrderTrackerList with a bean. Each method turns the bean into a Map, runs its
 * DataManager call on the IO scheduler and answers on the main thread. Both lists arrive as the
 * same response type through onSuccess, so the callback alone does not show which list it carries.
 * Non-200 codes and errors arrive as onFailed with the toast flag set to true.
 */
package com.torlerio.factory.presenter.permission_set;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListRequestBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetPermissionUserListPresenter extends AbstractRxPresenter<GetPermissionUserListPresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();
    private Context context;
    private GetPermissionUserListRequestBean request;

    /**
     * Shared by both list requests. onStartLoad fires once per request, so issuing both lists
     * triggers the loading state twice.
     */
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(GetPermissionUserListResponseBean data);
        void onFailed(boolean isShowToast, String errorTip);
    }

    public GetPermissionUserListPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(GetPermissionUserListRequestBean bean) {
        this.request = bean;
    }

    /**
     * Only the base start runs here. Loading happens only when one of the list methods is called.
     */
    @Override
    public void start() {
        super.start();
    }

    /**
     * Requests the shipping user list. The bean is converted to a Map by round-tripping it through
     * Gson JSON and fastjson.
     */
    public void getPermissionShippingList(GetPermissionUserListRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getPermissionShippingList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetPermissionUserListResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetPermissionUserListResponseBean> response) {
                        // Only code 200 delivers data; any other code sends the server message to
                        // onFailed.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    /**
     * If both list methods are called before either replies, both subscriptions stay registered
     * and their onSuccess calls may arrive in either order.
     */
    public void getPermissionOrderTrackerList(GetPermissionUserListRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getPermissionOrderTrackerList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetPermissionUserListResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetPermissionUserListResponseBean> response) {
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base handling first, then reports a localized network error
                        // rather than the exception text.
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        // The subscriptions from both list methods are cleared after the base stop.
        super.stop();
        clearSubscriptions();
    }
}
