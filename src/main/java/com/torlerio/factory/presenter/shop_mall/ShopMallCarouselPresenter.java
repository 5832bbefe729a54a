/*
 * Loads the index carousel for a view. start() calls DataManager.getIndexCarousel with no
 * parameters, so this presenter needs no request bean. The call runs on the I/O scheduler, and the
 * result is handed back on the Android main thread. The ViewModel sees onStartLoad first, then one
 * of onSuccess or onFailed; stop() clears the subscription.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.CarouselResponseBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryRequestBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopMallCarouselPresenter extends AbstractRxPresenter<ShopMallCarouselPresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    /**
     * The context is needed only to look up the network error string in onError.
     */
    private Context context;
    private CategoryRequestBean request;

    public ShopMallCarouselPresenter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        getShopMallCarousel();
    }

    public void getShopMallCarousel() {
        addSubscription(DataManager.getInstance().getIndexCarousel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<CarouselResponseBean>() {
                    @Override
                    public void onStart() {
                        // This runs when the subscription starts, before any reply arrives, so the
                        // view can show a loading state.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(CarouselResponseBean baseResponse) {
                        // A code of 200 passes the whole response bean to the view, not just a
                        // data field; any other code forwards the server's message as a shown
                        // failure.
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess(baseResponse);
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed call produces no response code, so the view gets the localized
                        // network error text instead.
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }


    @Override
    public void stop() {
        super.stop();
        // This clears the subscription added in getShopMallCarousel.
        clearSubscriptions();
    }


    public interface ViewModel {
        public void onStartLoad();

        public void onSuccess(CarouselResponseBean carouselResponseBean);

        public void onFailed(boolean showError, String message);
    }
}
