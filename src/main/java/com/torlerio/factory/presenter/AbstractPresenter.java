package com.torlerio.factory.presenter;

import android.support.annotation.CallSuper;

/**
 * 基本的{@link Presenter}实现，其提供获取当前{@link ViewModel}的方法
 * @param <T> 此示例的{@link ViewModel}类型
 */
public abstract class AbstractPresenter<T extends Object> implements Presenter<T> {

    /**
     * ViewModel 实例
     */
    private T viewModel;

    /**
     * {@inheritDoc}
     */
    @CallSuper
    @Override
    public void setViewModel(T viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 获取{@link ViewModel}具体实现类
     * @return the {@link ViewModel}
     */
    protected final T viewModel() {
        return viewModel;
    }

    /**
     * @inheritDoc
     */
    @CallSuper
    @Override
    public void stop() {
        // Dropping the reference lets a stopped view be garbage-collected. viewModel() returns
        // null from here until setViewModel is called again.
        viewModel = null;
    }
}
