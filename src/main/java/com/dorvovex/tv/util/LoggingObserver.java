/*
 * Observer base whose only behaviour is logging errors under TAG. The other callbacks are empty,
 * so subclasses override only what they need.
 */
package com.dorvovex.tv.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoggingObserver<T> implements Observer<T> {
    protected static final String TAG = "com.dorvovex.tv.d.e.k";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, "Error: ", e);
    }
}
