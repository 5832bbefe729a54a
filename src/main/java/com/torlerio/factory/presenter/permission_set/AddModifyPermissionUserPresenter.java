/*
 * Sends add and modify requests for permission users to the data layer and reports each outcome to
 * a ViewModel. Each request method turns its bean into a Map and subscribes to the matching
 * DataManager call on the IO scheduler. Results come back on the Android main thread: code 200
 * becomes onSuccess, and any other code or a thrown error becomes onFailed. start sends nothing
 * here, so the screen must call addShippingUser, addOrderTakerUser or modifyShippingUser itself.
 */
package com.torlerio.factory.presenter.permission_set;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.permission_set.AddPermissionUserRequestBean;
import com.torlerio.factory.data.bean.permission_set.AddPermissionUserResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddModifyPermissionUserPresenter extends AbstractRxPresenter<AddModifyPermissionUserPresenter.ViewModel> {

    private String TAG = getClass().getSimpleName();
    /**
     * Used only to resolve the network_error string resource when a request ends in an exception.
     */
    private Context context;
    private AddPermissionUserRequestBean request;

    /**
     * Implemented by the screen. For each request, onStartLoad comes first and is then followed by
     * onSuccess or onFailed for the response. Every onFailed call made in this class passes true
     * for isShowToast.
     */
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(AddPermissionUserResponseBean data);
        void onFailed(boolean isShowToast, String errorTip);
    }

    public AddModifyPermissionUserPresenter(Context context) {
        super();
        this.context = context;
    }

    public void setRequestBean(AddPermissionUserRequestBean bean) {
        this.request = bean;
    }

    @Override
    public void start() {
        super.start();
    }

    /**
     * Adds a shipping user. The bean is serialized to JSON by GsonUtil and read back by fastjson
     * as a Map, so the request carries the bean's serialized field names as keys.
     */
    public void addShippingUser(AddPermissionUserRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        // subscribeOn moves the network call onto the IO scheduler. observeOn hands onNext and
        // onError to the main thread, so the ViewModel may update views directly.
        addSubscription(DataManager.getInstance().addShippingUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<AddPermissionUserResponseBean>>() {
                    // In RxJava 1, onStart runs inside subscribe on the calling thread, before any
                    // response, so the loading state appears at once.
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<AddPermissionUserResponseBean> response) {
                        // Only code 200 counts as success. A reply with code 500 still arrives
                        // through onNext, and its server message is shown rather than the network
                        // error string.
                        if (response.getCode() == 200) {
                            viewModel().onSuccess(response.getData());
                        } else {
                            viewModel().onFailed(true, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first. The view then gets a
                        // generic localized network error instead of the exception's text.
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    /**
     * Follows the same flow as addShippingUser but calls the order-taker endpoint. Both methods
     * deliver the same response type, so onSuccess alone does not show which add succeeded.
     */
    public void addOrderTakerUser(AddPermissionUserRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().addOrderTaker(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<AddPermissionUserResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<AddPermissionUserResponseBean> response) {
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
     * Edits an existing user through modifyPermissionUserInfo, reusing the add bean and response
     * types, so one set of ViewModel callbacks serves both adding and editing.
     */
    public void modifyShippingUser(AddPermissionUserRequestBean bean) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().modifyPermissionUserInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<AddPermissionUserResponseBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<AddPermissionUserResponseBean> response) {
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
     * The subscriptions that the three request methods registered with addSubscription are cleared
     * here, after the base stop runs.
     */
    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
