/*
 * Requests the income figures of one factory id when the presenter starts, and passes the outcome
 * to its ViewModel. The constructor fixes the Context and id, start() sends the single request,
 * and stop() clears what addSubscription registered. The request is subscribed on the RxJava IO
 * scheduler and observed on the Android main thread, so every ViewModel callback arrives on the UI
 * thread.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.FactoryIncomeBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取工厂的总收入
 */
public class GetFactoryInComePresenter extends AbstractRxPresenter<GetFactoryInComePresenter.ViewModel> {

    /**
     * Only used to look up the network_error string when the request fails.
     */
    private Context context;

    private String id;

    public interface ViewModel {

        void onStartLoad();

        void onFailed(boolean isShowToast, String msg);

        void getFactoryInfo(FactoryIncomeBean factoryIncomeBean);
    }

    public GetFactoryInComePresenter(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public void start() {
        super.start();

        // Each start() sends the request again for the same id, so restarting the presenter
        // reloads the income.
        getMyFactory(id);

    }

    private void getMyFactory(String id) {
        addSubscription(
                DataManager.getInstance().getFactoryIncome(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<FactoryIncomeBean>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<FactoryIncomeBean> response) {
                                // Only code 200 counts as success; any other code forwards the
                                // server's message with isShowToast false.
                                if (response.getCode() == 200){
                                    viewModel().getFactoryInfo(response.getData());
                                }else {
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                // A transport failure sets isShowToast true and shows the
                                // localized network_error text, not the throwable's message.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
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
