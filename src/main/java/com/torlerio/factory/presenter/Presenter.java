/*
 * Lifecycle contract: attach a ViewModel, then start work, then stop it.
 */
package com.torlerio.factory.presenter;

/**
 * Presenter的基类，包含了设置ViewModel、开始工作和结束工作
 */
public interface Presenter<T> {

    void setViewModel(T viewModel);

    void start();

    void stop();
}
