/*
 * Searches mall goods by condition through DataManager.searchMallGoods and passes the resulting
 * product list to a ViewModel. The caller stores a request bean. The start method, or a direct
 * call to getShopMallMainData, serializes it into a key/value map and subscribes. Network work
 * runs on the IO scheduler, and the ViewModel callbacks run on the Android main thread. Only a
 * code-200 reply yields the list; anything else, including thrown errors, reaches onFailed.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByConditionRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchProductByConditionPresenter extends AbstractRxPresenter<SearchProductByConditionPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public SearchProductByConditionPresenter(Context context) {
        this.context = context;
    }

    /**
     * Used only when start runs. A condition set afterwards takes effect at the next start or
     * direct call.
     */
    private SearchProductByConditionRequestBean request;

    public void setRequestBean(SearchProductByConditionRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // A direct call with a different bean searches with new conditions while leaving this
        // stored bean unchanged.
        getShopMallMainData(request);
    }

    public void getShopMallMainData(SearchProductByConditionRequestBean bean) {
        // The bean goes through Gson to JSON and through fastjson back to a Map, whose keys are
        // the bean's serialized field names.
        Map<String, String> map = JSON.parseObject(GsonUtil.toJson(bean), Map.class);
        addSubscription(DataManager.getInstance().searchMallGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<List<RecommendProductItem>>>() {
                    @Override
                    public void onStart() {
                        // Signals loading before the reply, once for each search issued.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<List<RecommendProductItem>> resp) {
                        if (resp.getCode() == 200) {
                            // The product list is passed on as the response's data holds it. This
                            // presenter does not merge results from earlier searches.
                            viewModel().onSuccess(resp.getData());
                        } else {
                            // A non-200 reply, code 403 for example, ends in onFailed(true,
                            // message) with the server's message.
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the parent subscriber's handling, any error shows the same
                        // localized network error string.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // The base stop runs first, then the search subscriptions gathered by addSubscription are
        // cleared.
        clearSubscriptions();
    }

    /**
     * onSuccess receives a whole product list per successful search. onFailed carries the toast
     * flag and the message.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(List<RecommendProductItem> data);

        void onFailed(boolean isHintToast, String errMsg);
    }

}
