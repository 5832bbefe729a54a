/*
 * Publishes a new glass-circle post when started and reports the outcome to the nested ViewModel.
 * The caller stores a PublishGlassCircleRequestBean and calls start(), which hands that bean to
 * DataManager.insertGlassFriendCircle on an io thread and delivers results on the Android main
 * thread. Code 200 gives onSuccess with the response data. Any other code gives onFailed with the
 * server message, and a thrown error gives onFailed with the localized network_error text. stop()
 * clears the pending subscription.
 */
package com.torlerio.factory.presenter.glass_circle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.glass_circle.PublishGlassCircleRequestBean;
import com.torlerio.factory.data.bean.glass_circle.PublishGlassCircleResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishGlassCirclePresenter extends AbstractRxPresenter<PublishGlassCirclePresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    private Context context;

    public PublishGlassCirclePresenter(Context context) {
        this.context = context;
    }

    /**
     * 请求体
     */
    private PublishGlassCircleRequestBean request;

    public void setRequestBean(PublishGlassCircleRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // Each call to start() sends another publish request built from the stored bean.
        getCircleList(request);
    }

    /**
     * 发布朋友圈
     */
    private void getCircleList(PublishGlassCircleRequestBean glassFriendCircle) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(glassFriendCircle), Map.class);
        // The request bean is passed to DataManager as is, and the call is registered with
        // addSubscription so stop() can clear it.
        addSubscription(
                DataManager.getInstance().insertGlassFriendCircle(glassFriendCircle)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<PublishGlassCircleResponseBean>>() {

                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<PublishGlassCircleResponseBean> response) {
                                // Success means a code of exactly 200; e.g. a 400 reply reaches
                                // onFailed(true, message) with the server's text.
                                if (response.getCode() == 200) {
                                    viewModel().onSuccess(response.getData());
                                } else {
                                    viewModel().onFailed(true, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {//请求代码出现错误的Error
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

    /**
     * onStartLoad is called on the thread that starts the request, and the other callbacks arrive
     * on the main thread.
     */
    public interface ViewModel {

        /**
         * 开始刷新加载
         */
        void onStartLoad();

        /**
         * 加载失败
         *
         * @param changeLayout
         * @param msg
         */
        void onFailed(boolean changeLayout, String msg);

        /**
         * 成功
         *
         * @param data
         */
        void onSuccess(PublishGlassCircleResponseBean data);

    }

}
