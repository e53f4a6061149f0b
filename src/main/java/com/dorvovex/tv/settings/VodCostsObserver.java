/*
 * Applies the server's content analytics flag to the personal recommendation switch and the stored
 * preference.
 */
package com.dorvovex.tv.settings;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.analytics.model.AnalyticsSettings;
import com.dorvovex.tv.util.AppPreferences;

class VodCostsObserver implements o<AnalyticsSettings> {

    private final SettingsPresenterImpl presenter;

    VodCostsObserver(SettingsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(b_2 disposable) {
    }

    @Override
    public void a(AnalyticsSettings analyticsSettings) {

        // The switch is set silently before the preference is saved; a null settings object throws
        // NullPointerException here.
        presenter.view.setPersonalSwitch(analyticsSettings.getContentAnalyticsActivated());
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.setPersonalRecommendation(analyticsSettings.getContentAnalyticsActivated());
    }

    /**
     * Errors leave the stored value that loadVodCosts put on the switch.
     */
    @Override
    public void a(Throwable e) {
        // do nothing
    }
}
