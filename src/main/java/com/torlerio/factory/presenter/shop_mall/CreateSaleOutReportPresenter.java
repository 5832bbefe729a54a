/*
 * Requests a sales-order document for one order id and hands the returned string to the
 * ViewModel's onSuccess. The id is fixed at construction, and start() builds a one-entry map and
 * subscribes to DataManager.getSalesOrderWord. The call runs on the io scheduler and its callbacks
 * run on the Android main thread. Code 200 yields the data string, other codes yield the server
 * message, and stream errors yield a fixed network error text.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 生成销售出库单
 */
public class CreateSaleOutReportPresenter extends AbstractRxPresenter<CreateSaleOutReportPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    /**
     * Set only in the constructor, so a given presenter always requests the same order.
     */
    private String orderId;

    public CreateSaleOutReportPresenter(Context context,String orderId) {
        this.context = context;
        this.orderId=orderId;
    }

    @Override
    public void start() {
        super.start();
        getCreateDocumentUrl();
    }

    private void getCreateDocumentUrl() {
        Map<String, String> map = new HashMap<>();
        // The string concatenation sends a null orderId as the four-letter text "null" rather than
        // leaving the key out.
        map.put("orderId",""+orderId);
        addSubscription(DataManager.getInstance().getSalesOrderWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<String> Response) {
                        if (Response.getCode() == 200) {
                            viewModel().onSuccess(Response.getData());
                        } else {
                            viewModel().onFailed(true, Response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler sees the throwable first. The view then gets only the
                        // localized network_error string, not the details of e.
                        super.onError(e);
                        viewModel().onFailed(true, context.getString(R.string.network_error));

                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(String url);

        void onFailed(boolean showError, String msg);
    }
}
