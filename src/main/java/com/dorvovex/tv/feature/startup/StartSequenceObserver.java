/*
 * Routes the start screen once the login state is known. For a state, it initializes downloads and
 * requests the time bomb. It then shows the tutorial on first access, or else opens main or
 * welcome according to the state. On error it falls back to stored data, but only while the
 * session is not ready or no bootstrap is stored; otherwise no screen is opened.
 */
package com.dorvovex.tv.feature.startup;

import com.dorvovex.tv.account.state.LoginState;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;

class StartSequenceObserver implements c.a.o<LoginState> {

    final StartPresenter presenter;

    StartSequenceObserver (StartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void A() {
        Logger.log(StartPresenter.TAG, "onComplete");
    }

    @Override
    public void a(c.a.b.b_2 d) {
        this.presenter.interactor.add(d);
        Logger.log(StartPresenter.TAG, "onSubscribe");
    }

    @Override
    public void a(LoginState loginState) {
        Logger.log(StartPresenter.TAG, "onNext: " + loginState);
        presenter.clearAppState();

        presenter.loadTimeBomb();

        // The first-access flag is cleared before the tutorial is shown, so the tutorial appears
        // on one start only; the early return also skips the DownloadManager call below.
        if (AppPreferences.getInstance().isFirstAccess()) {
            AppPreferences.getInstance().markFirstAccessDone();
            presenter.view.showTutorial();
            return;
        } else {
            switch (loginState) {
                case LOGGED_IN:
                    presenter.view.openMain();
                    break;
                case LOGGED_OUT:
                    presenter.view.onWelcomeVisible();
                    break;
                // Any other login state opens no screen but still reaches the DownloadManager
                // call.
                default:
                    break;
            }
        }

        DownloadManager.getInstance(presenter.activity.getApplicationContext());
    }

    @Override
    public void a(Throwable e) {
        if (!ServiceLocator.authManager.isSessionReady() || AppPreferences.getInstance().getBootstrap() == null) {
            if (AppPreferences.getInstance().isFirstAccess()) {
                AppPreferences.getInstance().markFirstAccessDone();
                presenter.view.showTutorial();
                return;
            } else {
                // Main opens only when both a stored session and its profile identifier exist; a
                // session without a profile still lands on welcome.
                if (AppPreferences.getInstance().getSession() != null && AppPreferences.getInstance().getSession().getProfileIdentifier() != null) {
                    presenter.view.openMain();
                } else {
                    presenter.view.onWelcomeVisible();
                }

                DownloadManager.getInstance(presenter.activity.getApplicationContext());
            }
        }

        Logger.log(StartPresenter.TAG, "onError", e);
    }
}
