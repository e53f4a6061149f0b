/*
 * Reads stored preferences and services for the settings screen and answers through SettingsView.
 * Stored values are shown first, and remote loads then overwrite them through
 * RecommendationObserver and VodCostsObserver. A recommendation toggle runs through the one shared
 * ActionObserver.
 */
package com.dorvovex.tv.settings;

import c.a.a.b.b_2;
import c.a.i.a_2;
import c.a.o;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.filter.ContentFilter;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

class SettingsPresenterImpl implements SettingsPresenter {

    SettingsView view;
    /**
     * Last requested recommendation state, set before each request so ActionObserver can save it
     * or revert to its opposite.
     */
    boolean isOn;
    private final o<Void> subscriber;
    static final String TAG = "com.dorvovex.tv.c.a.a.k";

    SettingsPresenterImpl(SettingsView view) {
        this.view = view;
        subscriber = new ActionObserver(this, view);
    }

    @Override
    public void updateDownloadsState() {
        Subscription subscription = AppPreferences.getInstance().getUserService();
        // Visible only when the stored subscription has features and either offline recording or
        // at least one bookmark under ContentFilter.ALL; for example, no offline flag but one
        // bookmark still shows the entry.
        boolean downloadsVisible = subscription != null && subscription.getFeatures() != null
                && (subscription.getFeatures().getHasOfflineRecording() || !ServiceLocator.bookmarkService.getFilteredItems(ContentFilter.ALL).isEmpty());
        view.setDownloadsVisible(downloadsVisible);
    }

    @Override
    public void loadChannelListName() {
        String channelsMask = ServiceLocator.channelManager.getLanguage();
        view.setChannelListSubtitle(channelsMask);
    }

    @Override
    public void setPersonalRecommendation(boolean isOn) {
        // While SessionExpiry is active the toggle is dropped: no request is sent and isOn keeps
        // its old value, so the switch stays as the user left it.
        if (SessionExpiry.isActive()) return;
        this.isOn = isOn;
        (isOn ?
                ServiceLocator.contentManager.getDevices() :
                ServiceLocator.contentManager.getSubscriptions())
                .b(a_2.b()).a(subscriber);
    }

    @Override
    public void loadSettings() {
        Subscription subscription = AppPreferences.getInstance().getUserService();
        boolean replayActiveNotOff = false;
        if (subscription != null && subscription.getFeatures() != null)
            replayActiveNotOff = subscription.getFeatures().getHasReplayTv();
        view.setReplayVisible(replayActiveNotOff);
        ServiceLocator.contentManager.getSubscription().a(b_2.a())
                .b(a_2.b())
                .a(new RecommendationObserver(this));
    }

    @Override
    public void loadVodCosts() {
        // The stored preference is shown first; VodCostsObserver then replaces both the switch and
        // the preference with the server value.
        view.setPersonalSwitch(AppPreferences.getInstance().isPersonalRecommendation());
        ServiceLocator.contentManager.getSettings().a(b_2.a())
                .b(a_2.b())
                .a(new VodCostsObserver(this));
    }
}
