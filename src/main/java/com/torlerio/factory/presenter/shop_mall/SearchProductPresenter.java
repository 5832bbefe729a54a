/*
 * Fetches products matching search conditions and reports loading, results or failure to a
 * ViewModel. A caller stores the conditions with setRequestBean, and start then sends them. The
 * bean is turned into a key/value map and passed to DataManager.newGetMallGoods. The BaseResponse
 * reply is unwrapped on the main thread, and stop clears the subscriptions the request added.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByConditionRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;
import com.torlerio.factory.utils.GsonUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchProductPresenter extends AbstractRxPresenter<SearchProductPresenter.ViewModel> {

    private Context context;
    private String TAG = getClass().getSimpleName();
    /**
     * start reads this field rather than taking an argument, so it must be set before start is
     * called.
     */
    private SearchProductByConditionRequestBean request;

    public void setRequestBean(SearchProductByConditionRequestBean requestBean){
        this.request = requestBean;
    }

    public SearchProductPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getShopMallMainData(request);
    }


    public void getShopMallMainData(SearchProductByConditionRequestBean requestBean) {
        // Gson writes the bean as JSON and fastjson reads it back as a map, so each serialized
        // field becomes one entry keyed by its JSON name.
        Map<String,Object> map =  JSON.parseObject(GsonUtil.toJson(requestBean),Map.class);
        // The request runs on the IO scheduler, and its callbacks are moved to the Android main
        // thread so the ViewModel can touch views.
        addSubscription(DataManager.getInstance()
                .newGetMallGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponse<SearchProductByCateIdResponseBean>>(){
                    @Override
                    public void onStart() {
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(BaseResponse<SearchProductByCateIdResponseBean> responseBean) {
                        // Only code 200 counts as success. A reply with code 500, for example,
                        // sends its server message to onFailed and no data.
                        if (responseBean.getCode()==200) {
                            viewModel().onSuccess(responseBean.getData());
                        }else {
                            viewModel().onFailed(true,responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For transport or parsing errors, the localized network_error text
                        // replaces any server message. Both failure paths pass true as the first
                        // argument.
                        viewModel().onFailed(true,context.getString(R.string.network_error));
                    }

                }));

    }



    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        void onSuccess(SearchProductByCateIdResponseBean bean);

        void onFailed(boolean failedType, String errorInfo);

        void onStartLoad();

    }
}
