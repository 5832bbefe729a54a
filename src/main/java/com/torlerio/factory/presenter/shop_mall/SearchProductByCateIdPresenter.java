/*
 * Fetches products for a category through DataManager.searchMallGoodsByCateId and passes them to a
 * ViewModel. A request bean is set first. Then start, or a direct call to getShopMallMainData,
 * turns it into a key/value map and subscribes. The request runs on the IO scheduler, and the
 * callbacks run on the Android main thread. A code-200 reply hands its data object to onSuccess.
 * Other codes and errors go to onFailed with the toast flag set.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchProductByCateIdPresenter extends AbstractRxPresenter<SearchProductByCateIdPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public SearchProductByCateIdPresenter(Context context) {
        this.context = context;
    }

    /**
     * The start method reads this field once. Setting a new bean later changes nothing until start
     * or getShopMallMainData runs again.
     */
    private SearchProductByCateIdRequestBean request;

    public void setRequestBean(SearchProductByCateIdRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // Callers can also query another category directly through getShopMallMainData without
        // replacing the stored bean.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(SearchProductByCateIdRequestBean bean) {
        // The Gson output of the bean is parsed by fastjson into a Map, so each serialized field
        // name becomes a request parameter.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().searchMallGoodsByCateId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<SearchProductByCateIdResponseBean>>() {
                    @Override
                    public void onStart() {
                        // Runs at subscription, before the search result, so every search starts
                        // with the view's loading state.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<SearchProductByCateIdResponseBean> resp) {
                        if (resp.getCode() == 200) {
                            // Only the response's data object is forwarded. Its code and message
                            // are not.
                            viewModel().onSuccess(resp.getData());
                        } else {
                            // A code other than 200, such as 400, gives onFailed(true, message)
                            // with the server's message.
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The parent handler sees the throwable first, and the view then gets the
                        // fixed localized network error text.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Clears every search subscription added since start, after the base stop has run.
        clearSubscriptions();
    }

    /**
     * onSuccess receives one result object per successful search. onFailed receives a flag and the
     * text to show.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(SearchProductByCateIdResponseBean data);

        void onFailed(boolean isHintToast, String errMsg);
    }
}
