/*
 * Loads second-level special attribute data for a stored request and hands it to a ViewModel.
 * start calls getData, which converts the request field to a map and subscribes to
 * DataManager.getSecondSpecialAttr. The response type carries its own code and message, so on
 * success the whole bean goes to the view and nothing is unwrapped. stop clears the subscriptions.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.GetSecondSpecialAttrRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetSecondSpecialAttrResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecondSpecialAttrPresenter extends AbstractRxPresenter<SecondSpecialAttrPresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();
    /**
     * getData reads this each time it runs. A bean set after start takes effect only on the next
     * getData call.
     */
    private GetSecondSpecialAttrRequestBean request;

    public void setRequestBean(GetSecondSpecialAttrRequestBean requestBean){
        this.request = requestBean;
    }

    public SecondSpecialAttrPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getData();
    }

    public void getData() {
        // The request is serialized by Gson, then parsed by fastjson into a map of field names to
        // values.
        Map<String,Object> map = JSON.parseObject(GsonUtil.toJson(request), Map.class);
        addSubscription(DataManager.getInstance()
                .getSecondSpecialAttr(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GetSecondSpecialAttrResponseBean>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(GetSecondSpecialAttrResponseBean responseBean) {
                        // With code 200 the full response reaches the view. Any other code, such
                        // as 404, passes only its message.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean);
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base subscriber's error handling runs, the view gets the
                        // localized network_error string instead of a server message.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }

                }));

    }



    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onSuccess(GetSecondSpecialAttrResponseBean bean);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
