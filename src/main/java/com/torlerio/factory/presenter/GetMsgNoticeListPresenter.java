/*
 * Loads a page of message notices and marks notices as read, reporting each outcome to one
 * ViewModel. start() sends the stored request bean, which the caller sets with setRequestBean
 * beforehand. setMsgNoticeHasRead and setMsgNoticeAllHasRead can be called at any time after that
 * and share the same loading and failure callbacks. Every request runs on the RxJava IO scheduler
 * with its callbacks on the Android main thread. stop() clears the subscriptions of all three
 * kinds of request together. Each failure in this presenter passes isShowToast false.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.MsgNoticeBean;
import com.torlerio.factory.data.bean.MsgNoticeRequestBean;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMsgNoticeListPresenter extends AbstractRxPresenter<GetMsgNoticeListPresenter.ViewModel> {

    private Context context;

    /**
     * The bean start() sends; getRequestBean exposes it so a caller can inspect or change it
     * before the next start().
     */
    private MsgNoticeRequestBean requestBean;

    public interface ViewModel {

        void onStartLoad();

        void onFailed(boolean isShowToast, String msg);

        void getMsgNoticeList(MsgNoticeBean msgNoticeBean);

        /**
         * Receives the response data of both the single and the all-read calls, so the view has to
         * know which one it made.
         */
        void setMsgHasRead(String s);
    }

    public GetMsgNoticeListPresenter(Context context) {
        this.context = context;

    }

    public MsgNoticeRequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(MsgNoticeRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void start() {
        super.start();
        // Sends the stored bean; nothing here checks that it was set.
        getMsgNoticeList(requestBean);

    }

    private void getMsgNoticeList(MsgNoticeRequestBean requestBean) {

        // Gson output is re-parsed by fastjson into a Map, so each serialized field of the bean
        // becomes one parameter entry.
        String json = GsonUtil.toJson(requestBean);
        Map<String,Object> map = (Map<String, Object>) JSON.parseObject(json, Map.class);

        addSubscription(
                DataManager.getInstance().getMsgNoticeList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<MsgNoticeBean>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<MsgNoticeBean> response) {
                                // Only code 200 delivers the notice list; other codes pass the
                                // server message without a toast.
                                if (response.getCode() == 200) {
                                    viewModel().getMsgNoticeList(response.getData());
                                } else {
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Network errors also pass isShowToast false, with the localized
                                // network_error text instead of a server message.
                                viewModel().onFailed(false, context.getString(R.string.network_error));
                            }
                        })
        );


    }

    /**
     * Marks one notice as read by its id, independent of the list request.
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
                                // The mark-read call also fires onStartLoad, so the view shows its
                                // loading state for this short request too.
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<String> response) {
                                if (response.getCode() == 200) {
                                    // The response's String data is handed over unchanged.
                                    viewModel().setMsgHasRead(response.getData());
                                } else {
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                viewModel().onFailed(false, context.getString(R.string.network_error));
                            }
                        })
        );
    }

    /**
     * Marks every notice of one type as read for a user, reusing the setMsgHasRead callback of the
     * single-notice call.
     */
    public void setMsgNoticeAllHasRead(String userId, String type) {
        // Passes type first and userId second to the two-argument setMsgHasRead, which is told
        // apart from the single-notice call only by its number of arguments.
        addSubscription(
                DataManager.getInstance().setMsgHasRead(type, userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponse<String>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                viewModel().onStartLoad();
                            }

                            @Override
                            public void onNext(BaseResponse<String> response) {
                                if (response.getCode() == 200) {
                                    viewModel().setMsgHasRead(response.getData());
                                } else {
                                    // Server-side rejections forward the response message quietly,
                                    // as in the other two requests.
                                    viewModel().onFailed(false, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                viewModel().onFailed(false, context.getString(R.string.network_error));
                            }
                        })
        );

    }

    @Override
    public void stop() {
        super.stop();
        // Clears the list and mark-read subscriptions together once the base stop has run.
        clearSubscriptions();
    }
}
