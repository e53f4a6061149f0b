/*
 * End of the activation id login chain. It adds its subscription to the controller's disposables,
 * reports any emitted value as success, and reports any error, after logging it, as failure.
 */
package com.dorvovex.tv.login;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.LoggingObserver;

import io.reactivex.disposables.Disposable;

class SessionObserver extends LoggingObserver<Boolean> {

    final SessionController controller;

    SessionObserver(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        controller.disposables.add(disposable);
    }

    @Override
    public void onNext(Boolean loggedIn) {
        controller.view.onLoginSucceeded();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error(TAG, "On login error!", throwable);
        controller.view.onLoginFailed();
    }
}
