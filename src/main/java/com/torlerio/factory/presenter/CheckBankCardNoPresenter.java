/*
 * Asks the server to validate a bank card number and reports the verdict to a ViewModel. setCardNo
 * stores the number, and start() sends it through DataManager on an IO thread with callbacks
 * delivered on the main thread. Code 200 passes the response data to onSuccess as text, while
 * other codes and thrown errors go to onFailed.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckBankCardNoPresenter extends AbstractRxPresenter<CheckBankCardNoPresenter.ViewModel> {


    public interface ViewModel {
        void onStartLoad();
        void onSuccess(String msg);
        void onFailed(boolean isShow, String data);
    }
    private String cardNo;
    private Context context;
    public CheckBankCardNoPresenter(Context context){
        this.context = context;
    }
    /**
     * Store the number before start(), which passes this field unchanged to the request.
     */
    public void setCardNo(String  cardNo){
        this.cardNo = cardNo;
    }
    @Override
    public void start() {
        super.start();
        checkBankCardNo(cardNo);
    }

    private void checkBankCardNo(String bankNo){
        addSubscription(DataManager
                .getInstance()
                .checkBankCardNo(bankNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The raw BaseResponse carries an untyped payload, so on success it is
                        // turned into a String with toString() before it reaches the view.
                        if(baseResponse.getCode() == 200){
                            viewModel().onSuccess(baseResponse.getData().toString());
                        }else{
                            viewModel().onFailed(true,baseResponse.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors are shown with the localized network error string, not the
                        // exception text.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
