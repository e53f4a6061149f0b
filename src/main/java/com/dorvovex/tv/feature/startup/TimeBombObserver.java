/*
 * Hands each time-bomb response to the MessageManager of the presenter's activity, which was
 * looked up when loadTimeBomb created this observer; errors are only logged.
 */
package com.dorvovex.tv.feature.startup;

import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombResponse;
import com.dorvovex.tv.util.Logger;

class TimeBombObserver implements c.a.o<TimeBombResponse> {

    MessageManager timeBombChecker;
    final StartPresenter presenter;

    TimeBombObserver (StartPresenter presenter) {
        this.presenter = presenter;
        timeBombChecker = MessageManager.getInstance(presenter.activity);
    }

    @Override
    public void A() {
        Logger.log(StartPresenter.TAG, "loadTimeBomb - onComplete");
    }

    /**
     * The handle is not added to the presenter's interactor list, so stopInteractor does not
     * dispose this request.
     */
    @Override
    public void a(c.a.b.b_2 d) {}

    @Override
    public void a(final TimeBombResponse timeBombResponse) {
        // Only whether messages exist is logged; the response is passed on even when they are
        // null.
        Logger.log(StartPresenter.TAG, "loadTimeBomb - onNext: " + (timeBombResponse.getMessages() != null));
        timeBombChecker.onMessagesReceived(timeBombResponse);
    }

    @Override
    public void a(Throwable e) {
        Logger.logError(StartPresenter.TAG, "loadTimeBomb - onError");
    }
}
