/*
 * Loads the credit-management details for one member and hands them to an attached ViewModel.
 * getUserInfo must be called explicitly, because this presenter has no start override to trigger
 * it. The request runs on an RxJava IO thread, and its result callbacks are delivered on the
 * Android main thread. A code of 200 delivers the data, any other code forwards the server
 * message, and a stream error shows the localized network error string.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CreditManageUerInfoBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 信用管理详情
 */
public class GetCreditManagementPresenter extends AbstractRxPresenter<GetCreditManagementPresenter.ViewModel>{
    private Context context;
    /**
     * Kept only for getMemId and setMemId; getUserInfo sends the id passed to it rather than this
     * field.
     */
    private String memId;

    public GetCreditManagementPresenter(Context context,String memId) {
        this.context = context;
        this.memId=memId;
    }

    public void getUserInfo(String memId){
        addSubscription(DataManager.getInstance().getCreditManageUserInfo(memId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<CreditManageUerInfoBean>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<CreditManageUerInfoBean> response) {
                        // Only code 200 counts as success; for example, a 500 response sends its
                        // own message to onFailed with isError true.
                        if (response.getCode()==200){
                            viewModel().onGetUserInfo(response.getData());
                        }else {
                            viewModel().onFailed(true,response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }
                }));
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public interface ViewModel{
        void onFailed(boolean isError,String errorMsg);
        void onStartLoad();
        void onGetUserInfo(CreditManageUerInfoBean bean);
    }
}
