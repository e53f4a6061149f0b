/*
 * Drives the start screen. startSequence runs the one-time session clear and then the login-state
 * fetch, and hands the result to StartSequenceObserver, which in turn calls clearAppState and
 * loadTimeBomb. loadChannelInfo feeds PageLoadObserver instead. Observers that keep their handles
 * add them to the shared interactor list, which stopInteractor and each new startSequence dispose.
 */
package com.dorvovex.tv.feature.startup;

import com.dorvovex.tv.BaseActivity;
import com.dorvovex.tv.account.state.LoginState;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;

class StartPresenter implements StartMarker {

    static final String TAG = "com.dorvovex.tv.feature.startup.w";

    DisposableList interactor;
    StartView view;
    BaseActivity activity;

    StartPresenter(StartView view) {
        this.view = view;
        // The view must also be a BaseActivity, or construction fails with a ClassCastException;
        // TimeBombObserver and StartSequenceObserver both use this activity.
        this.activity = (BaseActivity) view;
        interactor = new DisposableList();
    }


    /**
     * Despite the name, this only initializes DownloadManager with the application context;
     * StartSequenceObserver calls it for every login state it receives.
     */
    final void clearAppState() {
        DownloadManager.initialize(view.getContext().getApplicationContext());
    }

    final void loadTimeBomb() {
        ServiceLocator.timebombService.getTimebomb()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new TimeBombObserver(this));
    }

    public void loadChannelInfo(String channelUrl) {
        c.a.k.a(
                ServiceLocator.authManager.fetchAccountId(),
                ServiceLocator.epgService.getSeriesItem(channelUrl),
                new PairZipFunction(this)
        )
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new PageLoadObserver(this));
    }

    public void stopInteractor() {
        this.interactor.disposeAll();
    }

    public void startSequence() {
        Logger.log(TAG, "doStartSequence");
        // Disposing first keeps a repeated start from leaving the previous sequence's observers
        // attached.
        this.interactor.disposeAll();

        // The clear step runs first and emits nothing, so the observer routes on the login state
        // alone.
        c.a.k.a(
                c.a.k.b(new ClearSessionCallable(this)).ignoreElements().<LoginState>toObservable(),
                ServiceLocator.authManager.fetchWithTimeout(1500))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new StartSequenceObserver(this));
    }
}
