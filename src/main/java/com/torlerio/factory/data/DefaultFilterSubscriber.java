/*
 * Base RxJava subscriber that turns any error into a short text, stores it in the error field and
 * logs it. Subclasses handle emitted items in onNext.
 */
package com.torlerio.factory.data;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

public abstract class DefaultFilterSubscriber<T> extends Subscriber<T> {
    public String error;
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof TimeoutException)
        {
            error="TimeoutException";
        }
        else if (e instanceof SocketTimeoutException)
        {
            error="SocketTimeoutException";
        }
        else if (e instanceof ConnectException)
        {
            error="ConnectException";
        }
        else
        {
            // Any other failure keeps its message, which may be null; the log line then reads
            // "cpt_error: null".
            error=e.getMessage();
        }
        Log.d("DefaultFilterSubscriber","cpt_error: "+error);
    }


    @Override
    public abstract void onNext(T t);
}
