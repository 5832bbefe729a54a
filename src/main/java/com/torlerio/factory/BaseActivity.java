/*
 * Base for the app's activities. onCreate runs a fixed sequence: launcher-duplicate check,
 * page-type extras, subclass layout, AppManager registration, status bar styling, ButterKnife
 * binding and LoadSir wrapping. It then calls the subclass hooks initPresenter, initView and
 * initData, and registers with EventBus last. onDestroy undoes the binding, presenter and EventBus
 * parts. The show* helpers switch loadService between loading, error, empty and success views, and
 * a retry calls reload. Stored factory info and the login flag back the id getters and login
 * check, while expired-login and certification-failure events are handled on the main thread.
 */
package com.torlerio.factory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.callback.EmptyCallback;
import com.torlerio.factory.callback.ErrorCallback;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.event.CertificateFailEvent;
import com.torlerio.factory.data.bean.event.LoginOutDateEvent;
import com.torlerio.factory.presenter.Presenter;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.PostUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.StatusBarUtils;
import com.torlerio.factory.view.dialog.CertificationFailDialog;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T> extends FragmentActivity {
    protected Presenter<T> presenter;
    private Unbinder bind;
    protected LoadService loadService;
    /**
     * Read only inside onCreate, so setFullSreen must be called before super.onCreate to change
     * the status bar.
     */
    private boolean isFullSreen = true;

    public void setFullSreen(boolean fullSreen) {
        isFullSreen = fullSreen;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher re-entry into an existing task should not stack a second instance
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // Finishing here returns before any setup, so bind, presenter and EventBus
            // registration stay unset; the null and isRegistered checks in onDestroy depend on
            // that.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        if (getIntent().getExtras() != null) {
            // Bundle.getInt yields 0 when a key is absent, so both page types default to 0.
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            pageTwoType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TWO_TYPE);
        }
        setContentView(generateContentLayoutId());
        AppManager.getAppManager().addActivity(this);
        if (isFullSreen()) {
            StatusBarUtils.setTranslucentStatus(this);
        }
        StatusBarUtils.setStatusBarDarkTheme(this, isDark());
        bind = ButterKnife.bind(this);
        // Wraps this activity's content; a tap on a load view routes to the reload hook.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        // The presenter is created before initView and initData so both hooks can use it.
        initPresenter();
        initView();
        initData();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract void initPresenter();

    public abstract int generateContentLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Like isFullSreen, only read during onCreate, so it must be set before super.onCreate.
     */
    private boolean isDark = true;
    public boolean isDark() {
        return isDark;
    }

    public void setDark(boolean dark) {
        isDark = dark;
    }

    protected boolean isFullSreen() {
        return isFullSreen;
    }

    protected void showSuccess() {
        if (loadService == null)
            return;
        loadService.showSuccess();
    }

    protected void showEmpty() {
        if (loadService == null)
            return;
        // Unlike the other states, the empty view is handed to PostUtil with a 1000 ms delay
        // rather than shown at once.
        PostUtil.postCallbackDelayed(loadService, EmptyCallback.class, 1000);
    }

    protected void showLoading() {
        if (loadService == null)
            return;
        loadService.showCallback(LoadingCallback.class);
    }

    protected void showError() {
        if (loadService == null)
            return;
        loadService.showCallback(ErrorCallback.class);
    }

    protected void reload() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bind) {
            bind.unbind();
        }

        if (null != presenter) {
            presenter.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {

    }


    /**
     * Returns "" when no factory is stored, so callers get an empty string rather than null.
     */
    public String getFactoryId() {
        FactoryInfoBean.FactoryBean factoryBean = SharePrefUtils.getFactoryInfo().getFactory();
        if (factoryBean == null) {
            return "";
        }

        return factoryBean.getFactoryId();
    }

    public String getUserId_2() {
        return SharePrefUtils.getFactoryInfo().getUserId();
    }

    public String getCustomerserviceId() {
        FactoryInfoBean.FactoryBean factoryBean = SharePrefUtils.getFactoryInfo().getFactory();
        if (factoryBean == null) {
            return "";
        }

        return factoryBean.getFactoryId();
    }

    /**
     * Returns false whenever the stored login flag is unset, whether or not navigation happens.
     * The login page opens only when needTurn is true and context is non-null.
     */
    public boolean judgeLoginStatus(Context context, boolean needTurn) {
        if (!SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS)) {
            if (context != null && needTurn) {
                Bundle bundle = new Bundle();
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, LoginForThisPhoneActivity.TYPE_FROM_NEED_LOGIN_PAGE);
                Intent intent = new Intent(context, LoginForThisPhoneActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            return false;
        }
        return true;
    }

    /**
     * Replaces loadService with a builder-made instance bound to the given view, so later show*
     * calls target that view. Its empty callback carries the supplied text and image.
     */
    public void initLoadSir(String text, int imageId, View view) {
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback(text, imageId))
                .setDefaultCallback(SuccessCallback.class)
                .build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        reload();
                    }
                });
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Ignores the caller's flag and always passes true, so the task moves back even from a
        // non-root activity.
        return super.moveTaskToBack(true);
    }


    /**
     * Set from intent extras in onCreate; 0 when no extras were sent.
     */
    protected int pageType;
    protected int pageTwoType;

    public static boolean isDestroy(Activity activity) {
        return activity == null ||
                activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloginEvent(LoginOutDateEvent eventCenter) {
        // Logs out of RongIM, opens the login page tagged with source "kickOut", clears the stored
        // factory info, then exits through AppManager.
        RongIM.getInstance().logout();
        Intent toLogin = new Intent(this, LoginForThisPhoneActivity.class);
        toLogin.putExtra("source", "kickOut");
        startActivity(toLogin);
        SharePrefUtils.saveFactoryInfo("");
        AppManager.getAppManager().AppExit(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertifcateFailEvent(CertificateFailEvent data) {
        if (data != null) {
            // Only type 0 shows the dialog; null events and other types are ignored.
            if (data.getType() == 0) {
                CertificationFailDialog certificationFailDialog = new CertificationFailDialog(this);
                certificationFailDialog.show();
            }
        }
    }
}
