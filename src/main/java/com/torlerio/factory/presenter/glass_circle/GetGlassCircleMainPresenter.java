/*
 * Fetches the glass-circle main list for the view, using a request bean stored before start().
 * start() converts that bean to a map through a Gson-then-fastjson JSON round trip, requests the
 * list from DataManager on an io thread and returns results on the Android main thread through the
 * nested ViewModel. A response code of exactly 200 yields onSuccess with the data, while any other
 * code, or a thrown error, yields onFailed. stop() clears the subscription set that the request
 * was added to.
 */
package com.torlerio.factory.presenter.glass_circle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetGlassCircleMainPresenter extends AbstractRxPresenter<GetGlassCircleMainPresenter.ViewModel> {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Used only for the localized network_error text when the request throws.
     */
    private Context context;

    public GetGlassCircleMainPresenter(Context context) {
        this.context = context;
    }

    /**
     * 请求体
     */
    private GetGlassCircleRequestBean request;

    public void setRequestBean(GetGlassCircleRequestBean request) {
        this.request = request;
    }

    @Override
    public void start() {
        super.start();
        // Reads the field at call time, so setRequestBean must come first; calling start() again
        // sends another request with the same bean.
        getCircleList(request);
    }

    /**
     * 获取首页数据
     */
    private void getCircleList(GetGlassCircleRequestBean glassFriendCircle) {
        Map<String, Object> map = JSON.parseObject(GsonUtil.toJson(glassFriendCircle), Map.class);
        addSubscription(
                DataManager.getInstance().getCircleList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<GetGlassCircleMainResponseBean>>() {

                            @Override
                            public void onStart() {
                                // Runs synchronously inside subscribe(), so loading is signalled
                                // before the io thread sends anything.
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<GetGlassCircleMainResponseBean> response) {
                                if (response.getCode() == 200) {
                                    viewModel().onSuccess(response.getData());
                                } else {
                                    viewModel().onFailed(true, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {//请求代码出现错误的Error
                                super.onError(e);
                                // The exception is not passed on; the view always receives the
                                // same network_error message.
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
        void onSuccess(GetGlassCircleMainResponseBean data);

    }

}
