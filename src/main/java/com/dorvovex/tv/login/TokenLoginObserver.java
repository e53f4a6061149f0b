/*
 * End of the Facebook token login chain. It adds its subscription to the presenter's disposables
 * so dispose() cancels it, reports any emitted value as success, and reports any error, after
 * logging it, as failure.
 */
package com.dorvovex.tv.login;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.LoggingObserver;

import io.reactivex.disposables.Disposable;

class TokenLoginObserver extends LoggingObserver<Boolean> {

    final FacebookLoginPresenter presenter;

    TokenLoginObserver(FacebookLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void onNext(Boolean loggedIn) {
        presenter.view.onLoginSucceeded();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error(TAG, "On login error!", throwable);
        presenter.view.onLoginFailed();
    }
}
