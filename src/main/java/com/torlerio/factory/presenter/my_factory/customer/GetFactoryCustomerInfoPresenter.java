/*
 * Fetches one factory customer's details by id and reports them through the ViewModel callbacks.
 * setId stores the id, and start() passes it to DataManager.getFactoryCustomerInfo. The call runs
 * on the io scheduler, its callbacks run on the Android main thread, and stop() clears the
 * collected subscriptions.
 */
package com.torlerio.factory.presenter.my_factory.customer;

import android.content.Context;
import android.util.Log;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.my_factory.customer.GetFactoryCustomerInfoResponse;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetFactoryCustomerInfoPresenter extends AbstractRxPresenter<GetFactoryCustomerInfoPresenter.ViewModel> {

    public interface ViewModel {

        void onStartLoad();

        void onSuccess(GetFactoryCustomerInfoResponse responseBean);

        void onFailed(boolean isFailed, String message);

    }
    private String TAG = getClass().getSimpleName();
    /**
     * start() reads this value, so setId must come first; the id is handed to the data layer
     * unchanged.
     */
    private String id;
    private Context context;

    public GetFactoryCustomerInfoPresenter(Context context){
        this.context = context;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void start() {
        super.start();
        getFactoryCustomerInfo(id);
    }

    /**
     * 获取用户详情
     * @param uid
     */
    private void getFactoryCustomerInfo(String uid) {

        addSubscription(
                DataManager.getInstance().getFactoryCustomerInfo(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<GetFactoryCustomerInfoResponse>>(){
                            // onStartLoad fires during subscribe on the caller's thread, because
                            // RxJava 1 calls onStart before subscribeOn moves the work to io.
                            @Override
                            public void onStart() {
                                viewModel().onStartLoad();
                            }

                            // A response code of 200 sends getData() to onSuccess; any other code,
                            // for example 404, sends the server message to onFailed with the flag
                            // true.
                            @Override
                            public void onNext(BaseResponse<GetFactoryCustomerInfoResponse> getFactoryCustomerInfoResponseBaseResponse) {

                                if (getFactoryCustomerInfoResponseBaseResponse.getCode() == 200){
                                    viewModel().onSuccess(getFactoryCustomerInfoResponseBaseResponse.getData());
                                }else{
                                    viewModel().onFailed(true,getFactoryCustomerInfoResponseBaseResponse.getMessage());
                                }

                            }

                            // This override does not call the base onError; it logs only the
                            // throwable's message and shows the localized network_error string.
                            @Override
                            public void onError(Throwable throwable) {
                                Log.d("cpt", "cpt_error=" + throwable.getMessage());
                                viewModel().onFailed(true,context.getString(R.string.network_error));
                            }

                            // The body is empty, so completion after onNext triggers no further
                            // view callback.
                            @Override
                            public void onCompleted() {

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
