/*
 * Fetches the invoice information from the previous invoicing and forwards it to a ViewModel.
 * setRequestBean stores a GetPrevioisReceiptInfoRequestBean, and start() passes it to
 * getShopMallMainData. That method turns it into a map and subscribes to
 * DataManager.getReceiptInfo on the io scheduler, delivering on the Android main thread. A code of
 * 200 sends the unwrapped data to onSuccess, and any other code or a stream error sends a message
 * to onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上一次开票信息
 */
public class GetPrevioisReceiptInfoPresenter extends AbstractRxPresenter<GetPrevioisReceiptInfoPresenter.ViewModel> {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private GetPrevioisReceiptInfoRequestBean request;

    public GetPrevioisReceiptInfoPresenter(Context context) {
        this.context = context;
    }

    /**
     * Stores the bean that start() will send. It must be set first, because start() passes the
     * field without checking it.
     */
    public void  setRequestBean(GetPrevioisReceiptInfoRequestBean request){
        this.request=request;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }

    public void getShopMallMainData(GetPrevioisReceiptInfoRequestBean requestBean) {
        // Gson serializes the bean and fastjson parses that JSON into a raw Map. The keys follow
        // the serialized field names, and the unchecked cast keeps whatever value types fastjson
        // produced.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(requestBean), Map.class);
        addSubscription(DataManager.getInstance().getReceiptInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<GetPrevioisReceiptInfoResponseBean>>() {
                    @Override
                    public void onStart() {
                        // Runs during subscribe() on the thread that called start(), before the
                        // io-thread request is made, so the view can show its loading state first.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<GetPrevioisReceiptInfoResponseBean> Response) {
                        // Only an exact 200 is success. For example, code 401 with message "login
                        // expired" becomes onFailed(true, "login expired").
                        if (Response.getCode() == 200) {
                            viewModel().onSuccess(Response.getData());
                        } else {
                            viewModel().onFailed(true, Response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

        void onSuccess(GetPrevioisReceiptInfoResponseBean response);

        void onFailed(boolean showError, String msg);
    }
}
