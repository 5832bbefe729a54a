package com.torlerio.factory.presenter;

import android.support.annotation.CallSuper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * {@link AbstractPresenter} for presenters whose work runs as rx subscriptions. Each request a
 * subclass subscribes is handed to {@link #addSubscription(Subscription)}; {@link #stop()} and
 * {@link #clearSubscriptions()} unsubscribe all of them, so no answer reaches a view that has gone.
 * The presenter can be started again afterwards.
 *
 * @param <T> the ViewModel type
 */
public abstract class AbstractRxPresenter<T> extends AbstractPresenter<T> {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Nothing to do here; subclasses send their requests after calling super.start().
     */
    @CallSuper
    @Override
    public void start() {
    }

    /**
     * Unsubscribes every running request, then drops the view model.
     */
    @CallSuper
    @Override
    public void stop() {
        clearSubscriptions();
        super.stop();
    }

    /**
     * Keeps the subscription so that stop() can end it.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribes and forgets every subscription added so far; later ones are kept again.
     */
    protected void clearSubscriptions() {
        subscriptions.clear();
    }
}
