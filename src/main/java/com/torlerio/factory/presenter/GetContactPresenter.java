/*
 * Retrieves contact URLs for one user and hands them to the ViewModel. The user id is fixed at
 * construction, and each request sends it as the single parameter userId. start() issues only the
 * download URL request through DataManager.getContactUrl. getContactShowUrl requests the display
 * URL and reports it through onShowUrlSuccess. Both requests run on an IO thread, deliver
 * callbacks on the main thread and treat code 200 as success. They share onStartLoad and onFailed,
 * so a failure callback does not say which request it came from.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.GetContactShowUrlBean;
import com.torlerio.factory.data.bean.GetContactUrlBean;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetContactPresenter extends AbstractRxPresenter<GetContactPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(GetContactUrlBean getContactUrlBean);
        void onShowUrlSuccess(GetContactShowUrlBean getContactShowUrlBean);
        void onFailed(boolean isShow, String data);
    }
    private String userId;
    private Context context;
    /**
     * The id is kept for the presenter's lifetime, and every request built here uses it.
     */
    public GetContactPresenter(Context context, String userId){
        this.context = context;
        this.userId = userId;

    }

    @Override
    public void start() {
        super.start();
        getContactDownUrl();
    }

    private void getContactDownUrl(){
        Map<String,Object> map = new HashMap<>();
        // Concatenating with "" makes the value a String, so a null id is sent as the text "null".
        map.put("userId",""+userId);
        addSubscription(DataManager
                .getInstance()
                .getContactUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetContactUrlBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetContactUrlBean>  getContactUrl) {
                        // Code 200 gives the GetContactUrlBean to onSuccess; any other code shows
                        // the server's message.
                        if(getContactUrl.getCode() == 200){
                            viewModel().onSuccess(getContactUrl.getData());
                        }else{
                            viewModel().onFailed(true, getContactUrl.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    /**
     * Follows the same flow as getContactDownUrl against getContactShowUrl, but success goes to
     * onShowUrlSuccess so the view can tell the two results apart.
     */
    private void getContactShowUrl(){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",""+userId);
        addSubscription(DataManager
                .getInstance()
                .getContactShowUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetContactShowUrlBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetContactShowUrlBean>  getContactShowUrl) {
                        if(getContactShowUrl.getCode() == 200){
                            viewModel().onShowUrlSuccess(getContactShowUrl.getData());
                        }else{
                            viewModel().onFailed(true, getContactShowUrl.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors from either request produce the same localized network error
                        // message.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        // super.stop() runs before clearSubscriptions; both request methods register their
        // subscriptions through addSubscription.
        super.stop();
        clearSubscriptions();
    }
}
