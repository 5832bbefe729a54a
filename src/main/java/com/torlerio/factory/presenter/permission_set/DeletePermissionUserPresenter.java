/*
 * Deletes a permission user when the presenter starts and reports the result to a ViewModel. The
 * caller stores the request with setRequestBean and then calls start, which passes that bean to
 * deletePermissionUser. There the bean becomes a Map, and the DataManager call runs on the IO
 * scheduler with results returned on the main thread. Code 200 yields onSuccess, other codes yield
 * onFailed with the server message, and errors yield onFailed with a localized network message.
 */
package com.torlerio.factory.presenter.permission_set;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.permission_set.DeletePermissionUserRequestBean;
import com.torlerio.factory.data.bean.permission_set.DeletePermissionUserResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeletePermissionUserPresenter extends AbstractRxPresenter<DeletePermissionUserPresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();
    private Context context;
    private DeletePermissionUserRequestBean request;

    public interface ViewModel {
        void onStartLoad();
        void onSuccess(DeletePermissionUserResponseBean data);
        void onFailed(boolean isShowToast, String errorTip);
    }

    public DeletePermissionUserPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(DeletePermissionUserRequestBean bean) {
        this.request = bean;
    }

    /**
     * start sends whatever bean setRequestBean stored, so setRequestBean must be called first.
     * Each call to start sends one more delete request.
     */
    @Override
    public void start() {
        super.start();
        deletePermissionUser(request);
    }

    /**
     * Public, so a screen can also delete with an explicit bean, bypassing start and the stored
     * request.
     */
    public void deletePermissionUser(DeletePermissionUserRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().deletePermissionUserInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<DeletePermissionUserResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<DeletePermissionUserResponseBean> response) {
                        // Success means exactly code 200. A reply with code 404, for example,
                        // reaches onFailed carrying response.getMessage().
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the view is told. The exception text
                        // itself is never passed to the ViewModel.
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
