/*
 * Loads the detail record of one factory id when the presenter starts, and hands it to the
 * ViewModel. The id and Context are fixed in the constructor, and start() runs the single request.
 * The call runs on the RxJava IO scheduler with its callbacks on the Android main thread, and
 * stop() clears the subscription afterwards.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetFactoryInfoPresenter extends AbstractRxPresenter<GetFactoryInfoPresenter.ViewModel> {

    /**
     * Needed only to resolve the network_error string resource on a failed request.
     */
    private Context context;

    private String id;

    public interface ViewModel {

        void onStartLoad();

        void onFailed(boolean isShowToast, String msg);

        void getFactoryInfo(FactoryDetailsInfoBean factoryDetailsInfoBean);
    }

    public GetFactoryInfoPresenter(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public void start() {
        super.start();

        // The private getMyFactory fetches the details through DataManager.getMyFactory, and
        // start() calls it every time the presenter starts.
        getMyFactory(id);

    }

    private void getMyFactory(String id) {
        addSubscription(
                DataManager.getInstance().getMyFactory(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<FactoryDetailsInfoBean>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<FactoryDetailsInfoBean> response) {
                                // A non-200 code forwards the server message with isShowToast
                                // true, the same flag used for network errors, so both failure
                                // paths request a toast.
                                if (response.getCode() == 200){
                                    viewModel().getFactoryInfo(response.getData());
                                }else {
                                    viewModel().onFailed(true, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base onError runs first, then the view gets the localized
                                // network_error text.
                                super.onError(e);
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                            }
                        })
        );



    }

    @Override
    public void stop() {
        super.stop();
        // Clears the request's subscription once the base stop has run.
        clearSubscriptions();
    }
}
