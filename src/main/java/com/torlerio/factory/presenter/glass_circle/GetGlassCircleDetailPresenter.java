/*
 * Loads one glass-circle post's details and lets the view delete or like it, reporting each
 * outcome through the nested ViewModel. The caller stores a request bean and calls start(), which
 * fires the detail fetch, while deleteCircle and likeCircle are called separately with their own
 * beans. Every call turns its bean into a map by serializing it with GsonUtil and reparsing it
 * with fastjson. The map goes through DataManager on an io thread, and results come back on the
 * Android main thread. Each request is added to the presenter's shared subscription set, which
 * stop() clears.
 */
package com.torlerio.factory.presenter.glass_circle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleDetailRequestBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleDetailResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetGlassCircleDetailPresenter extends AbstractRxPresenter<GetGlassCircleDetailPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Used only to look up the localized network_error string when a request throws.
     */
    private Context context;

    public GetGlassCircleDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * 请求体
     */
    private GetGlassCircleDetailRequestBean request;

    /**
     * start() reads this field when it runs, so this must be called first, and a later call
     * affects only the next start().
     */
    public void setRequestBean(GetGlassCircleDetailRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // Runs after the parent's start() and sends whichever bean setRequestBean stored last.
        getCircleList(request);
    }

    /**
     * 获取朋友圈详情
     */
    private void getCircleList(GetGlassCircleDetailRequestBean glassFriendCircle) {
        // Gson writes the bean as a JSON object and fastjson reads that text back as a Map, so the
        // map keys are the bean's serialized field names.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(glassFriendCircle), Map.class);
        // The request runs on the io scheduler and its results are moved to the main thread, so
        // the ViewModel may touch views; the subscription is registered so stop() can clear it.
        addSubscription(
                DataManager.getInstance().getGlassFriendCircleInfo(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<GetGlassCircleDetailResponseBean>>() {

                            @Override
                            public void onStart() {
                                // In RxJava 1 onStart runs synchronously inside subscribe() on the
                                // calling thread, before any response, so loading shows as soon as
                                // the request is made.
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<GetGlassCircleDetailResponseBean> response) {
                                // Only a code of exactly 200 counts as success; any other code,
                                // e.g. 500, passes the server's own message to onFailed with
                                // changeLayout true.
                                if (response.getCode() == 200) {
                                    viewModel().onSuccess(response.getData());
                                } else {
                                    viewModel().onFailed(true, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {//请求代码出现错误的Error
                                super.onError(e);
                                // Every thrown error, whatever its cause, reaches the view as the
                                // same localized network_error text, not the exception's message.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        }));
    }

    /**
     * 删除朋友圈
     *
     * @param glassFriendCircle
     */
    public void deleteCircle(GetGlassCircleDetailRequestBean glassFriendCircle) {
        // Uses the same map conversion as the detail fetch; delete shares onStartLoad and onFailed
        // with the other requests, so a failure callback does not say which operation failed.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(glassFriendCircle), Map.class);
        addSubscription(
                DataManager.getInstance().deleteGlassFriendCircle(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {

                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                if (response.getCode() == 200) {
                                    // The data is passed on untyped because this call is declared
                                    // as BaseResponse<Object>.
                                    viewModel().onDelSuccess(response.getData());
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

    /**
     * 朋友圈点赞
     *
     * @param likeOrDislikeRequestBean
     */
    public void likeCircle(GetGlassCircleDetailRequestBean likeOrDislikeRequestBean) {
        // This can run while other requests are still pending, since each call adds its own
        // subscription rather than replacing one.
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(likeOrDislikeRequestBean), Map.class);
        addSubscription(
                DataManager.getInstance().likeOrDislikeIt(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<Object>>() {

                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                if (response.getCode() == 200) {
                                    viewModel().onLikeSuccess(response.getData());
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
        // Clears the subscriptions registered by the fetch, delete and like calls, after the
        // parent's stop() has run.
        clearSubscriptions();
    }

    /**
     * onStartLoad is called on the thread that makes the request and the other callbacks on the
     * main thread; every onFailed call in this presenter passes true for changeLayout.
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
        void onSuccess(GetGlassCircleDetailResponseBean data);

        /**
         * 删除数据成功
         *
         * @param data
         */
        void onDelSuccess(Object data);

        /**
         * 点赞成功
         *
         * @param data
         */
        void onLikeSuccess(Object data);

    }

}
