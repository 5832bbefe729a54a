/*
 * Loads a FuCai order detail for a promoteId and marks messages as read, reporting to one
 * ViewModel. setPromoteId must be called before start(), which wraps the id in a one-entry map and
 * sends it. setMsgNoticeHasRead runs independently of start(). Both requests run on the RxJava IO
 * scheduler and deliver callbacks on the Android main thread. Every failure path passes
 * isShowToast false, and stop() clears both kinds of subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.OrderFuCaiDetailResponseBean;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetOrderFuCaiDetailPresenter extends AbstractRxPresenter<GetOrderFuCaiDetailPresenter.ViewModel> {

    private Context context;

    /**
     * Read by start(); it stays null if setPromoteId is never called.
     */
    private String promoteId;

    public interface ViewModel {
        void onStartLoad();

        void onFailed(boolean isShowToast,String msg);

        void onSuccess(OrderFuCaiDetailResponseBean bean);

        /**
         * Receives the String data of a successful mark-read response.
         */
        void setMsgHasRead(String s);
    }

    public GetOrderFuCaiDetailPresenter(Context context) {
        this.context = context;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    @Override
    public void start() {
        super.start();
        // Each start() sends the current promoteId again, so changing it and restarting loads
        // another detail.
        getOrderFuCaiDetail(promoteId);
    }

    private void getOrderFuCaiDetail(String promoteId) {

        // A fresh map is built on each call, so earlier requests never share parameters.
        Map<String,String> map = new HashMap<>();

        // The map holds exactly one entry under the key "promoteId"; a null id is still put in,
        // since HashMap accepts null values.
        map.put("promoteId", promoteId);

        addSubscription(
                DataManager.getInstance().getOrderFuCaiDetail(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<OrderFuCaiDetailResponseBean>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<OrderFuCaiDetailResponseBean> response) {

                                // Only code 200 passes the detail on; any other code forwards the
                                // server message without a toast.
                                if (response.getCode() == 200){
                                    viewModel().onSuccess(response.getData());
                                }else {
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                // Network failures also pass isShowToast false, here with the
                                // localized network_error text.
                                viewModel().onFailed(false, context.getString(R.string.network_error));
                            }
                        })
        );


    }

    /**
     * Marks one message as read by id, the same request GetMsgNoticeListPresenter makes, but
     * routed to this ViewModel.
     */
    public void setMsgNoticeHasRead(String msgId) {
        addSubscription(
                DataManager.getInstance().setMsgHasRead(msgId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<String>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // onStartLoad fires for the mark-read call as well, so the view
                                // shows its loading state here too.
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<String> response) {
                                if (response.getCode() == 200) {
                                    // The response's String data is handed to setMsgHasRead
                                    // unchanged.
                                    viewModel().setMsgHasRead(response.getData());
                                } else {
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The base onError runs first, then the view gets the localized
                                // network_error text without a toast.
                                viewModel().onFailed(false, context.getString(R.string.network_error));
                            }
                        })
        );
    }

    @Override
    public void stop() {
        super.stop();
        // Clears the detail and mark-read subscriptions together once the base stop has run.
        clearSubscriptions();
    }
}
