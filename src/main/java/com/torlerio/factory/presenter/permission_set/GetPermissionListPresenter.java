/*
 * Loads the permission list when the presenter starts and hands it to a ViewModel. setRequestBean
 * must be called before start, because start sends the stored bean through the private
 * getPermissionList. That method converts the bean to a Map, runs the DataManager call on the IO
 * scheduler and returns results on the main thread. Code 200 gives onSuccess with the response
 * data, while other codes and thrown errors give onFailed with the toast flag set.
 */
package com.torlerio.factory.presenter.permission_set;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.permission_set.GetPermissionRequestBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取权限列表-Presenter
 */
public class GetPermissionListPresenter extends AbstractRxPresenter<GetPermissionListPresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();
    private Context context;
    private GetPermissionRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(GetPermissionResponseBean data);
        void onFailed(boolean isShowToast, String errorTip);
    }

    public GetPermissionListPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(GetPermissionRequestBean bean) {
        this.request = bean;
    }

    /**
     * Each call issues a new list request, using the bean stored at that moment.
     */
    @Override
    public void start() {
        super.start();
        getPermissionList(request);
    }

    /**
     * Private, so start is the only way to trigger the load from outside.
     */
    private void getPermissionList(GetPermissionRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().getPermissionList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetPermissionResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetPermissionResponseBean> response) {
                        // Any code other than 200 is a failure even though the call completed, and
                        // the server's message is forwarded.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the localized network error string, not the exception
                        // message.
                        super.onError(e);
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
