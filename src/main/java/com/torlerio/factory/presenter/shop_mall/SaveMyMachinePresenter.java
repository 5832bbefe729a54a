/*
 * Submits a save-my-machine request and reports the outcome to a ViewModel. The stored request
 * bean is passed unchanged to DataManager.saveMyMachine, with no map conversion. The call runs on
 * the IO scheduler, and callbacks run on the Android main thread. A code-200 response is handed
 * over whole to onSuccess. Other codes go to onFailed with the server message. Thrown errors are
 * logged and then reported as a generic network error.
 */
package com.torlerio.factory.presenter.shop_mall;

import android.content.Context;
import android.util.Log;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.DefaultFilterSubscriber;
import com.torlerio.factory.data.bean.shop_mall.SaveMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SaveMyMachineResponseBean;
import com.torlerio.factory.presenter.AbstractRxPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveMyMachinePresenter extends AbstractRxPresenter<SaveMyMachinePresenter.ViewModel> {
    private String TAG = getClass().getSimpleName();
    private Context context;

    public SaveMyMachinePresenter(Context context) {
        this.context = context;
    }

    /**
     * Must be set before start, because start passes this field as it stands to getData.
     */
    private SaveMyMachineRequestBean request;

    public void setRequestBean(SaveMyMachineRequestBean bean) {
        request = bean;
    }

    @Override
    public void start() {
        super.start();
        // Each start submits the stored bean again, so repeated starts send repeated save
        // requests.
        getData(request);
    }

    public void getData(SaveMyMachineRequestBean bean) {
        // The bean object itself goes to the data layer, unlike the presenters that build a
        // parameter map first.
        addSubscription(DataManager.getInstance().saveMyMachine(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<SaveMyMachineResponseBean>() {
                    @Override
                    public void onStart() {
                        // Called before the save reply is processed, so the view can show
                        // progress.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onNext(SaveMyMachineResponseBean resp) {
                        // The response type carries its own code and message. Success needs
                        // exactly 200, and the whole response then reaches the view.
                        if (resp.getCode() == 200) {
                            viewModel().onSuccess(resp);
                        } else {
                            viewModel().onFailed(true, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the exception's text under a fixed tag after the parent handling,
                        // before the view gets only the generic message.
                        Log.e("saveMyMachine", "-----------" + e.toString());
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                    }
                }));
    }

    @Override
    public void stop() {
        super.stop();
        // Clears the save subscriptions registered by getData after the base stop.
        clearSubscriptions();
    }

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(SaveMyMachineResponseBean resp);

        void onFailed(boolean isHintToast, String errMsg);
    }


}
