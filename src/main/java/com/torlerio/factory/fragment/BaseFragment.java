package com.torlerio.factory.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.LoginForThisPhoneActivity;
import com.torlerio.factory.callback.EmptyCallback;
import com.torlerio.factory.callback.ErrorCallback;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.presenter.Presenter;
import com.torlerio.factory.utils.PostUtil;
import com.torlerio.factory.utils.SharePrefUtils;

/**
 * Fragment counterpart of BaseActivity. Subclasses supply the layout (generateContentViewID), the
 * presenter (initPresenter) and the view setup (init). onCreateView inflates the layout, binds the
 * views, then runs initPresenter, init and loadData in that order. onLazyLoad runs once the page is
 * visible to the user, until a subclass reports setLoaded(true).
 *
 * The content view is kept inside a plain FrameLayout so that LoadSir can swap it for its
 * loading/empty/error layouts.
 */
public abstract class BaseFragment<T> extends Fragment {
    protected Presenter<T> presenter;
    protected LoadService loadService;
    /**
     * When false, the views and their bindings are kept across onDestroyView, and the same root is
     * returned by the next onCreateView.
     */
    protected boolean isClearBind = true;

    private Unbinder unbinder;
    private FrameLayout rootContainer;
    private View contentView;
    private boolean isLoaded = false;
    private boolean disableInit = false;
    private boolean isViewCreated = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootContainer != null && !isClearBind) {
            // Views kept from the last time: detach them from the old parent and reuse them.
            if (rootContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootContainer.getParent()).removeView(rootContainer);
            }
            if (!disableInit) {
                init();
                loadData();
            }
            isViewCreated = true;
            return rootContainer;
        }
        rootContainer = new FrameLayout(inflater.getContext());
        contentView = inflater.inflate(generateContentViewID(), rootContainer, false);
        rootContainer.addView(contentView);
        unbinder = ButterKnife.bind(this, rootContainer);
        loadService = null;
        initPresenter();
        init();
        loadData();
        isViewCreated = true;
        return rootContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            onLazyLoad();
        }
    }

    /**
     * The inflated layout, available from initPresenter on (before onCreateView returns).
     */
    protected View getContentView() {
        return contentView;
    }

    protected abstract int generateContentViewID();

    protected abstract void initPresenter();

    protected abstract void init();

    protected void loadData() {
    }

    /**
     * Called when the page becomes visible and has not reported its data loaded yet. Subclasses
     * start their first request here.
     */
    public void onLazyLoad() {
    }

    protected void reLoad() {
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setDisableInit(boolean disableInit) {
        this.disableInit = disableInit;
    }

    private LoadService getLoadService() {
        if (loadService == null && contentView != null) {
            loadService = LoadSir.getDefault().register(contentView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    reLoad();
                }
            });
        }
        return loadService;
    }

    /**
     * Wraps the whole content view with a LoadSir whose empty page shows the given text and image.
     */
    public void initLoadSir(String text, int imageId) {
        initLoadSir(text, imageId, contentView);
    }

    /**
     * Wraps only the given view with a LoadSir whose empty page shows the given text and image.
     */
    public void initLoadSir(String text, int imageId, View view) {
        if (view == null) {
            return;
        }
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback(text, imageId))
                .setDefaultCallback(SuccessCallback.class)
                .build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        reLoad();
                    }
                });
    }

    protected void showSuccess() {
        LoadService service = getLoadService();
        if (service == null)
            return;
        service.showSuccess();
    }

    protected void showEmpty() {
        LoadService service = getLoadService();
        if (service == null)
            return;
        PostUtil.postCallbackDelayed(service, EmptyCallback.class, 1000);
    }

    protected void showLoading() {
        LoadService service = getLoadService();
        if (service == null)
            return;
        service.showCallback(LoadingCallback.class);
    }

    protected void showError() {
        LoadService service = getLoadService();
        if (service == null)
            return;
        service.showCallback(ErrorCallback.class);
    }

    public String getFactoryId() {
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        if (factoryInfoBean == null || factoryInfoBean.getFactory() == null) {
            return "";
        }
        return factoryInfoBean.getFactory().getFactoryId();
    }

    /**
     * Same rule as BaseActivity.judgeLoginStatus: false when logged out, and then the login screen
     * opens if asked to.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        if (isClearBind) {
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
            rootContainer = null;
            contentView = null;
            loadService = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.stop();
        }
    }
}
