/*
 * Completes a personal recommendation change. One instance is shared by all of its presenter's
 * requests, and it reads presenter.isOn when the result arrives.
 */
package com.dorvovex.tv.settings;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;

class ActionObserver implements o<Void> {

    private final SettingsPresenterImpl presenter;
    private final SettingsView view;

    ActionObserver(SettingsPresenterImpl presenter, SettingsView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(b_2 disposable) {
    }

    /**
     * On failure the switch is set back to the opposite of the requested state via setChecked; the
     * listener ignores this because the switch is not pressed.
     */
    @Override
    public void a(Throwable e) {
        view.setPersonalChecked(!presenter.isOn);
        Logger.log(SettingsPresenterImpl.TAG, "action failed");
    }

    @Override
    public void a(Void action) {
        AppPreferences pref = AppPreferences.getInstance();
        // On success the preference is saved before the opt-in is reported through setPinActive.
        pref.setPersonalRecommendation(presenter.isOn);
        view.setPinActive(presenter.isOn);
        Logger.log(SettingsPresenterImpl.TAG, "action ended successfully");
    }
}
