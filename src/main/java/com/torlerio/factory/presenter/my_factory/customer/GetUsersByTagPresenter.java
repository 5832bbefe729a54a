/*
 * Fetches the users attached to a tag and reports them to the ViewModel. A caller sets the request
 * bean, and start() calls getUsersByTagId. That method maps the bean's fields into a Map for
 * DataManager.getUsersByTagId, subscribes on io and observes on the Android main thread. It also
 * registers the subscription so stop() can clear it.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.GetUsersByTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetUsersByTagResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetUsersByTagPresenter extends AbstractRxPresenter<GetUsersByTagPresenter.ViewModel> {

    public interface ViewModel {

        void onStartLoad();

        void onSuccess(GetUsersByTagResponseBean responseBean);

        void onFailed(boolean isFailed, String message);

    }

    /**
     * start() reads this field; setting it after start() has run does not resend the request.
     */
    private GetUsersByTagRequestBean requestBean;
    private Context context;

    public GetUsersByTagPresenter(Context context){
        this.context = context;
    }

    public GetUsersByTagRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(GetUsersByTagRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        getUsersByTagId(requestBean);
    }

    /**
     * This method is public, so a caller can also fire a request with a different bean directly,
     * and each call adds another subscription. The bean goes through Gson to JSON and then through
     * fastjson back to a Map; for example, {"a":2} becomes key a with value 2.
     */
    public void getUsersByTagId(GetUsersByTagRequestBean getUsersByTagRequestBean){
        //　字符串转Map对象
        Map map= JSON.parseObject(GsonUtil.toJson(getUsersByTagRequestBean),Map.class);
        Log.d("cpt_json", "cpt_json=" + GsonUtil.toJson(getUsersByTagRequestBean)+"map="+map);

        addSubscription(
                DataManager.getInstance().getUsersByTagId(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber<BaseResponse<GetUsersByTagResponseBean>>(){
                        // Runs on the subscribing thread before the io work begins, so the loading
                        // state is shown first.
                        @Override
                        public void onStart() {
                            viewModel().onStartLoad();
                        }

                        // Only envelope code 200 means success and forwards getData(); code 500,
                        // for instance, forwards getMessage() to onFailed with true.
                        @Override
                        public void onNext(BaseResponse<GetUsersByTagResponseBean> getUsersByTagResponseBeanBaseResponse) {

                            if (getUsersByTagResponseBeanBaseResponse.getCode() == 200){
                                viewModel().onSuccess(getUsersByTagResponseBeanBaseResponse.getData());
                            }else{
                                viewModel().onFailed(true,getUsersByTagResponseBeanBaseResponse.getMessage());
                            }

                        }

                        // The base handler runs first; then the error is logged and the view gets
                        // the localized network_error text from the constructor's context.
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Log.d("cpt_error", "cpt_error=" + GsonUtil.toJson(throwable));
                            viewModel().onFailed(true,context.getString(R.string.network_error));
                        }
                    })
        );

    }

    @Override
    public void stop() {
        super.stop();

        clearSubscriptions();
    }
}
