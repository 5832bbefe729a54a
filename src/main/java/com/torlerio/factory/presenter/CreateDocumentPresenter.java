/*
 * Requests a document URL for a given seller and order and hands the resulting string to the
 * ViewModel. Both ids are fixed at construction. start() builds a two-entry parameter map and
 * sends it through DataManager.getDocumentUrl, running the call on an IO thread and the callbacks
 * on the main thread. Code 200 delivers the string payload to onSuccess; any other code or a
 * thrown error ends in onFailed.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateDocumentPresenter extends AbstractRxPresenter<CreateDocumentPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    public interface ViewModel {
        void onStartLoad();
        void onSuccess(String result);
        void onFailed(boolean isShow, String data);
    }
    private String salerId;
    private String orderId;
    private Context context;
    /**
     * Both ids are captured once here, so a different seller or order needs a new presenter.
     */
    public CreateDocumentPresenter(Context context,String salerId,String orderId){
        this.context = context;
        this.salerId = salerId;
        this.orderId = orderId;
    }

    @Override
    public void start() {
        super.start();
        getCreateDocumentUrl();
    }

    private void getCreateDocumentUrl(){
        Map<String,Object> map = new HashMap<>();
        // Concatenating with "" turns each id into a String, so a null id is sent as the text
        // "null" rather than left out.
        map.put("salerId",""+salerId);
        map.put("orderId",""+orderId);
        addSubscription(DataManager
                .getInstance()
                .getDocumentUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<String>  createDocument) {
                        // The payload is handed to the view as-is when the code is 200; otherwise
                        // the server's message is shown.
                        if(createDocument.getCode() == 200){
                            viewModel().onSuccess(createDocument.getData());
                        }else{
                            viewModel().onFailed(true, createDocument.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors show the localized network error text in place of the
                        // exception message.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    } }));

    }
    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }
}
